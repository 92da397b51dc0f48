/*
 * Switches the main screen to the folders section. It records index 0 in selectedTab and requests
 * storage permission. It then restyles the drawer entries and the four bottom tabs so only the
 * folder ones look selected, closes the drawer and shows fragment 0. It writes the same public
 * MainActivity_mini fields as the other tab listeners, so the last listener to run decides which
 * entry looks selected.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class MainTabFoldersClickListener implements View.OnClickListener {

    public final MainActivity_mini activity;

    public MainTabFoldersClickListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Set before requestStoragePermission, so index 0 is already in place when the permission
        // request and showFragment run.
        activity.selectedTab = 0;
        activity.requestStoragePermission();
        // The selected drawer entry gets a background of black at alpha 0x1A (about 10% opacity),
        // the "1" icon variant and "#00B0FF" text.
        activity.folderLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        activity.folderIcon.setImageResource(R.drawable.folders_icon1);
        activity.folderText.setTextColor(Color.parseColor("#00B0FF"));
        // Every other drawer entry is reset to a white background, black text and its unselected
        // icon, clearing whichever entry was highlighted before.
        activity.allVideosLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.allVideosIcon.setImageResource(R.drawable.all_videos_icon2);
        activity.allVideosText.setTextColor(Color.parseColor("#000000"));
        activity.musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
        activity.musicPlayerText.setTextColor(Color.parseColor("#000000"));
        activity.wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
        activity.wpStatusText.setTextColor(Color.parseColor("#000000"));
        activity.wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
        activity.wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));
        activity.nStreamLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.nStreamIcon.setImageResource(R.drawable.ic_link_black_24dp);
        activity.nStreamText.setTextColor(Color.parseColor("#000000"));
        activity.hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.hideIcon.setImageResource(R.drawable.hide_icon2);
        activity.hideText.setTextColor(Color.parseColor("#000000"));
        activity.rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.rateIcon.setImageResource(R.drawable.rate_icon2);
        activity.rateText.setTextColor(Color.parseColor("#000000"));
        activity.shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.shareIcon.setImageResource(R.drawable.share_icon2);
        activity.shareText.setTextColor(Color.parseColor("#000000"));
        activity.settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.settingsIcon.setImageResource(R.drawable.settings_icon2);
        activity.settingsText.setTextColor(Color.parseColor("#000000"));
        // Tab numbering starts at 1, so index 0 maps to tabIndicator1, tabIcon1 and tabText1;
        // exactly one indicator stays visible.
        activity.tabIndicator1.setVisibility(View.VISIBLE);
        activity.tabIndicator2.setVisibility(View.INVISIBLE);
        activity.tabIndicator3.setVisibility(View.INVISIBLE);
        activity.tabIndicator4.setVisibility(View.INVISIBLE);
        activity.tabIcon1.setBackgroundResource(R.drawable.folders_icon1);
        activity.tabIcon2.setBackgroundResource(R.drawable.all_videos_icon2);
        activity.tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
        activity.tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
        // The tab highlight comes from the R.color.colorPrimary resource, while the drawer
        // highlight uses the literal "#00B0FF", so the two can differ.
        activity.tabText1.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        activity.tabText2.setTextColor(Color.parseColor("#000000"));
        activity.tabText3.setTextColor(Color.parseColor("#000000"));
        activity.tabText4.setTextColor(Color.parseColor("#000000"));
        // The start-edge drawer is closed before fragment 0 is swapped in.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.showFragment(0);
    }
}
