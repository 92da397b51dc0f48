/*
 * Handles the drawer's Rate entry. It first asks for storage permission, as the other drawer
 * handlers shown here do. Every drawer entry then gets the plain style of white background, black
 * text and the "2" icon. The Rate entry alone gets the highlighted style. The drawer closes before
 * the store page opens.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Drawer click handler that marks the Rate entry as the highlighted one, resets every other
 * entry to the plain look and opens the app's store page.
 */
public class RateDrawerListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public RateDrawerListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Requested on every Rate click, before any restyling.
        activity.requestStoragePermission();
        // The plain style is a white background, black text and the "2" variant of each icon; the
        // same three calls repeat for every entry.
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
        // "#1A000000" is black at alpha 0x1A, which is 26 of 255 or about 10 percent, so the row
        // gets a light grey tint.
        activity.rateLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        activity.rateIcon.setImageResource(R.drawable.rate_icon1);
        // The highlighted entry uses the "1" icon variant and blue text, the same look the
        // Settings and Share handlers give their own entries.
        activity.rateText.setTextColor(Color.parseColor("#00B0FF"));
        activity.shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.shareIcon.setImageResource(R.drawable.share_icon2);
        activity.shareText.setTextColor(Color.parseColor("#000000"));
        activity.settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.settingsIcon.setImageResource(R.drawable.settings_icon2);
        activity.settingsText.setTextColor(Color.parseColor("#000000"));
        // The drawer closes before the store intent, so it is already shut when the user returns.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // The Play Store app first; the web page when no app handles market links.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The http link opens in any browser, so it serves as the fallback when nothing
            // handles the market scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
