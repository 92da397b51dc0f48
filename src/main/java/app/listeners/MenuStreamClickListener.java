/*
 * Handles the drawer item for streaming a network video. It requests storage permission and resets
 * every row it holds to a white background, normal icon and black text, except the stream row,
 * which gets a faint translucent black background, the white link icon and blue text. It then
 * opens the activity's URL dialog through showUrlDialog, passing the application context. On API
 * 23 and later, the dialog opens only when isPermissionSaved("savepermission") is true; the drawer
 * closes either way.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class MenuStreamClickListener implements View.OnClickListener {
	public final MainActivity_mini activity;

	public MenuStreamClickListener(MainActivity_mini activity) {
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
		activity.wpStatusDownloaderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.wpStatusDownloaderIcon.setImageResource(R.drawable.download_icon);
		activity.wpStatusDownloaderText.setTextColor(Color.parseColor("#000000"));
		// The stream row alone takes the selected look; the other rows keep the unselected colors
		// so that only one row appears active.
		activity.nStreamLayout.setBackgroundColor(Color.parseColor("#1A000000"));
		activity.nStreamIcon.setImageResource(R.drawable.ic_link_white_24dp);
		activity.nStreamText.setTextColor(Color.parseColor("#00B0FF"));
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
		// Runtime permissions do not exist below API 23, so the dialog is shown without consulting
		// the saved flag.
		if (android.os.Build.VERSION.SDK_INT < 23) {
			
			// The application context is passed rather than the activity itself.
			activity.showUrlDialog(activity.getApplicationContext());
		} else {
			// If the flag has not been saved, the click only repaints the menu and closes the
			// drawer.
			if (activity.isPermissionSaved("savepermission")) {
				activity.showUrlDialog(activity.getApplicationContext());
			}
		}
		activity.drawerLayout.closeDrawer(GravityCompat.START);
	}
}
