/*
 * Switches the main screen to the all-videos section. It records index 1 in the activity's
 * selectedTab and requests storage permission. It then restyles every drawer entry and all four
 * bottom tabs so only the all-videos ones look selected, closes the drawer and shows fragment 1.
 * All the state touched here is public fields of MainActivity_mini, which the folder and status
 * listeners also write with their own index.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class MainTabAllVideosClickListener implements View.OnClickListener {

    public final MainActivity_mini activity;

    public MainTabAllVideosClickListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assigned first, so selectedTab already holds 1 when requestStoragePermission and
        // showFragment run.
        activity.selectedTab = 1;
        activity.requestStoragePermission();
        // Unselected drawer entries get a white background, their "2" icon variant and black text.
        activity.folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.folderIcon.setImageResource(R.drawable.folders_icon2);
        activity.folderText.setTextColor(Color.parseColor("#000000"));
        // The selected entry gets "#1A000000", which is black at alpha 0x1A (about 10% opacity),
        // the "1" icon variant and "#00B0FF" text.
        activity.allVideosLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        activity.allVideosIcon.setImageResource(R.drawable.all_videos_icon1);
        activity.allVideosText.setTextColor(Color.parseColor("#00B0FF"));
        activity.musicPlayerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.musicPlayerIcon.setImageResource(R.drawable.music_player_icon2);
        activity.musicPlayerText.setTextColor(Color.parseColor("#000000"));
        activity.wpStatusLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.wpStatusIcon.setImageResource(R.drawable.wp_status_icon2);
        activity.wpStatusText.setTextColor(Color.parseColor("#000000"));
        // The downloader and stream entries use a single icon, so only their background and text
        // colour carry the unselected look.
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
        // Bottom tabs are numbered from 1 while selectedTab and fragments count from 0, so index 1
        // maps to tabIndicator2, tabIcon2 and tabText2.
        activity.tabIndicator1.setVisibility(View.INVISIBLE);
        activity.tabIndicator2.setVisibility(View.VISIBLE);
        activity.tabIndicator3.setVisibility(View.INVISIBLE);
        activity.tabIndicator4.setVisibility(View.INVISIBLE);
        activity.tabIcon1.setBackgroundResource(R.drawable.folders_icon2);
        activity.tabIcon2.setBackgroundResource(R.drawable.all_videos_icon1);
        activity.tabIcon3.setBackgroundResource(R.drawable.music_player_icon2);
        activity.tabIcon4.setBackgroundResource(R.drawable.wp_status_icon2);
        activity.tabText1.setTextColor(Color.parseColor("#000000"));
        // The selected tab's text reads R.color.colorPrimary from resources, unlike the drawer's
        // hard-coded "#00B0FF", so changing that colour resource restyles only the tabs.
        activity.tabText2.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        activity.tabText3.setTextColor(Color.parseColor("#000000"));
        activity.tabText4.setTextColor(Color.parseColor("#000000"));
        // Closes the drawer at the start edge once restyling is done; fragment 1 is shown last.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.showFragment(1);
    }
}
