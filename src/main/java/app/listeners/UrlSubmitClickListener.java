/*
 * Handles the submit button of the URL dialog. It first checks connectivity: if neither mobile nor
 * Wi-Fi is connected, it shows a cancelable "No Internet Connection" alert, closes the URL dialog
 * and stops. Otherwise it trims the typed text and checks it with
 * WPStatusDownloaderActivity_mini.isValidUrl. A valid URL opens VideoViewActivity_mini with the
 * URL; an invalid one shows a short toast. The URL dialog is dismissed on every path.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

public class UrlSubmitClickListener implements View.OnClickListener {
	public final EditText urlInput;
	public final Context context;
	public final WPStatusDownloaderActivity_mini activity;

	public UrlSubmitClickListener(WPStatusDownloaderActivity_mini activity, EditText urlInput, Context context) {
		this.activity = activity;
		this.urlInput = urlInput;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		ConnectivityManager connectivityManager = (ConnectivityManager)
			activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Types 0 and 1 are ConnectivityManager's mobile and Wi-Fi network types; each can be null
		// on a device that lacks that network.
		NetworkInfo mobile = connectivityManager.getNetworkInfo(0);
		NetworkInfo wifi = connectivityManager.getNetworkInfo(1);

		// a device without a network type returns no info for it
		if ((mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED)
			&& (wifi == null || wifi.getState() != NetworkInfo.State.CONNECTED)) {
			// The alert is built on the activity, since an alert dialog needs a window.
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

					builder.setTitle("No Internet Connection");
					builder.setMessage("Please Turn On Internet Connection To Continue.");

		DialogInterface.OnClickListener dialogClickListener = new OfflineAlertDismissListener(this);
		builder.setNegativeButton("Cancel", dialogClickListener);
									
		Dialog alertDialog = builder.create();
		alertDialog.setCancelable(true);
		alertDialog.show();
		// The URL dialog is closed before returning, so only the offline alert remains on screen.
		activity.urlDialog.dismiss();
			return;
		}
		String url = urlInput.getText().toString().trim();
		if (WPStatusDownloaderActivity_mini.isValidUrl(url)) {
			Intent intent = new Intent(context,
				VideoViewActivity_mini.class);
			// The player receives the URL under "videoItemurl", with "posss" fixed at 0.
			intent.putExtra("posss", 0);
			intent.putExtra("videoItemurl", url);
			activity.startActivity(intent);
		} else {
			Toast.makeText(context,
				"Video Url Is InValid.",
				Toast.LENGTH_SHORT).show();
		}
		// Reached after both the valid and invalid branches, so a bad URL also closes the dialog
		// after the toast.
		activity.urlDialog.dismiss();
	}
}
