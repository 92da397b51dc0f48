/*
 * Builds a plain-text report of the device's OS and hardware identifiers and hands it to an email
 * chooser. Storage permission is requested first, and the drawer is closed last.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class SendDeviceInfoClickListener implements View.OnClickListener {
	public final MainActivity_mini activity;

	public SendDeviceInfoClickListener(MainActivity_mini activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.requestStoragePermission();
		// The body holds one item per line: kernel version with its incremental build, API level,
		// device name, and model with product.
		String body = "Device Info:" + "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" + "\n OS API Level: " + Build.VERSION.SDK_INT + "\n Device: " + Build.DEVICE + "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
									
		// ACTION_SENDTO with a mailto Uri limits the handlers to email apps and fills in the
		// recipient.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
										Uri.fromParts("mailto", "feedback@mail.example", null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Device Info");
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);
		// Wrapping the intent in createChooser makes the user pick a mail app each time.
		activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
									
		activity.drawerLayout.closeDrawer(GravityCompat.START);
	}
}
