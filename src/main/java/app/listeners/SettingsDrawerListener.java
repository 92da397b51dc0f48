/*
 * Handles the drawer's Settings entry. It asks for storage permission, returns the listed entries
 * to the plain style and highlights Settings. It opens SettingActivity_mini only below API 23, or
 * when activity.isPermissionSaved("savepermission") returns true. The drawer closes in both cases.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

import common.util.ActivityLauncher;

public class SettingsDrawerListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public SettingsDrawerListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Called before any check below, so the permission request may show up even when settings
        // then open.
        activity.requestStoragePermission();
        // Plain style for each listed entry: white background, "2" icon, black text.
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
        activity.hideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.hideIcon.setImageResource(R.drawable.hide_icon2);
        activity.hideText.setTextColor(Color.parseColor("#000000"));
        activity.rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.rateIcon.setImageResource(R.drawable.rate_icon2);
        activity.rateText.setTextColor(Color.parseColor("#000000"));
        activity.shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.shareIcon.setImageResource(R.drawable.share_icon2);
        activity.shareText.setTextColor(Color.parseColor("#000000"));
        // Highlight for Settings: about 10 percent black tint, "1" icon, blue text.
        activity.settingsLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        activity.settingsIcon.setImageResource(R.drawable.settings_icon1);
        activity.settingsText.setTextColor(Color.parseColor("#00B0FF"));
        // Runtime permissions start at API 23, so older devices open settings without the saved
        // check; API 22, for example, takes this branch.
        if (Build.VERSION.SDK_INT < 23) {
            ActivityLauncher.launch(activity, SettingActivity_mini.class);
        } else if (activity.isPermissionSaved("savepermission")) {
            ActivityLauncher.launch(activity, SettingActivity_mini.class);
        }
        // The drawer closes whether or not the screen opened.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
