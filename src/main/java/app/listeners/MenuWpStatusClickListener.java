/*
 * Handles the drawer item that opens WPStatusDownloaderActivity_mini. It requests storage
 * permission and sets every row it holds to the unselected look: white background, normal icon and
 * black text. The status-downloader row instead gets a faint translucent black background,
 * download_icon2 and blue text. The launch then happens directly below API 23, or on later
 * versions only when isPermissionSaved("savepermission") returns true. The navigation drawer is
 * closed at the end of every click.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import common.util.ActivityLauncher;

public class MenuWpStatusClickListener implements View.OnClickListener {
	public final MainActivity_mini activity;

	public MenuWpStatusClickListener(MainActivity_mini activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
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
			
		// The status-downloader row is marked selected here, while the plain wpStatus row just
		// above stays unselected.
		activity.wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#1A000000"));
		activity.wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon2);
		activity.wpStatusDownloaderText.setTextColor(Color.parseColor("#00B0FF"));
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
		// Below API 23, permissions are granted at install time, so the downloader screen opens
		// with no check of the saved flag.
		if (android.os.Build.VERSION.SDK_INT < 23) {
			
			ActivityLauncher.launch(activity,
							   WPStatusDownloaderActivity_mini.class);
		} else {
			// Without the saved flag nothing is launched, though the highlight has already moved
			// to this row.
			if (activity.isPermissionSaved("savepermission")) {
				ActivityLauncher.launch(activity,
								   WPStatusDownloaderActivity_mini.class);
			}
		}
		// Closing happens after the launch call, so the drawer is shut on both the gated and
		// ungated paths.
		activity.drawerLayout.closeDrawer(GravityCompat.START);
	}
}
