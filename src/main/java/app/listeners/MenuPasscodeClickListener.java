/*
 * Handles a drawer item click that leads to the passcode screen. It requests storage permission,
 * then repaints the drawer rows it holds: each gets a white background, its normal icon and black
 * text, while the hide row alone gets a faint translucent black background, hide_icon1 and blue
 * text. It then stores changepass=false in the MyPrefsFile preferences and opens
 * PasscodeActivity_mini. On API 23 and later, both steps are gated by
 * isPermissionSaved("savepermission"). The drawer closes in every case.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import common.util.ActivityLauncher;

public class MenuPasscodeClickListener implements View.OnClickListener {
	public final MainActivity_mini activity;

	public MenuPasscodeClickListener(MainActivity_mini activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// The permission request is only started here. It does not block, so the gate further down
		// reads whatever flag is already saved.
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
		// This is the only row given the selected look; changing which row is highlighted means
		// editing this block and the matching rows in the other menu listeners.
		activity.hideLayout.setBackgroundColor(Color.parseColor("#1A000000"));
		activity.hideIcon.setImageResource(R.drawable.hide_icon1);
		activity.hideText.setTextColor(Color.parseColor("#00B0FF"));
		activity.rateLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.rateIcon.setImageResource(R.drawable.rate_icon2);
		activity.rateText.setTextColor(Color.parseColor("#000000"));
		activity.shareLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.shareIcon.setImageResource(R.drawable.share_icon2);
		activity.shareText.setTextColor(Color.parseColor("#000000"));
		activity.settingsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.settingsIcon.setImageResource(R.drawable.settings_icon2);
		activity.settingsText.setTextColor(Color.parseColor("#000000"));
		// Below API 23, Android grants permissions at install time, so the passcode screen opens
		// with no check of the saved flag.
		if (android.os.Build.VERSION.SDK_INT < 23) {
			
			// commit() writes synchronously, so changepass is already stored as false when
			// PasscodeActivity_mini is launched.
			SharedPreferences.Editor editor2 = 
				activity.getSharedPreferences("MyPrefsFile",
												 0).edit();
			editor2.putBoolean("changepass", false);
			editor2.commit();
			ActivityLauncher.launch(activity,
							   PasscodeActivity_mini.class);
		} else {
			// From API 23 on, when the flag is not saved, nothing is written or launched; only the
			// repaint and the drawer close take effect.
			if (activity.isPermissionSaved(
					"savepermission")) {
				
				SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyPrefsFile",
																				 0).edit();
				editor2.putBoolean(
					"changepass", false);
				editor2.commit();
				ActivityLauncher.launch(activity,
								   PasscodeActivity_mini.class);
			}
		}
		// The drawer closes on every path, whether or not a screen was opened.
		activity.drawerLayout.closeDrawer(GravityCompat.START);
	}
}
