/*
 * Handles the drawer's Share entry. It asks for storage permission, restyles every entry to plain
 * and highlights Share. It then closes the drawer. Last, it sends a plain-text share with the app
 * name as subject and the app's web store link as body.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Drawer click handler that highlights the Share entry, resets the rest to the plain style and
 * offers the app's store link through a share chooser.
 */
public class ShareDrawerListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public ShareDrawerListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Requested on every Share click before the share sheet opens.
        activity.requestStoragePermission();
        activity.folderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.folderIcon.setImageResource(R.drawable.folders_icon2);
        activity.folderText.setTextColor(Color.parseColor("#000000"));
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
        // The highlighted style: about 10 percent black tint, "1" icon and blue text.
        activity.shareLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        activity.shareIcon.setImageResource(R.drawable.share_icon1);
        activity.shareText.setTextColor(Color.parseColor("#00B0FF"));
        activity.settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.settingsIcon.setImageResource(R.drawable.settings_icon2);
        activity.settingsText.setTextColor(Color.parseColor("#000000"));
        // The drawer closes before the chooser opens, so it isn't left open behind the share
        // sheet.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // ACTION_SEND with text/plain lets any app that accepts plain text receive the link.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The web link is used rather than a market link, so recipients without the store app can
        // still open it.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the picker every time, even when the user has a default app for this
        // action.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
