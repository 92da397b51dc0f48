/*
 * Closes the activity's urlDialog when the bound view is clicked, using the activity reference
 * given at construction.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

public class DismissClickListener implements View.OnClickListener {
	public final WPStatusDownloaderActivity_mini activity;

	public DismissClickListener(WPStatusDownloaderActivity_mini activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.urlDialog.dismiss();
	}
}
