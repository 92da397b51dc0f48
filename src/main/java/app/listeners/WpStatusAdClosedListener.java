/*
 * Acts on the activity's pending action code once a Google Mobile Ads ad is closed. Code 1 opens
 * SettingActivity_mini; code 2 stores changepass=false in MyPrefsFile and opens
 * PasscodeActivity_mini. Any other code leaves the activity unchanged. After either launch,
 * pendingAction is set back to 0.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import common.util.ActivityLauncher;

public class WpStatusAdClosedListener extends com.google.android.gms.ads.AdListener {
	public final WPStatusDownloaderActivity_mini activity;

	public WpStatusAdClosedListener(WPStatusDownloaderActivity_mini activity) {
		this.activity = activity;
	}
	@Override
	public void onAdLoaded() {}
	@Override
	public void onAdClosed() {
		// The code is read through the activity's static getter, not from the field directly.
		if (WPStatusDownloaderActivity_mini.getPendingAction(activity)
				== 1) {
			ActivityLauncher.launch(activity,
							   SettingActivity_mini.class);
			activity.pendingAction = 0;
		}
		// This is a separate if, not an else, so the code is read again after the first branch has
		// run.
		if (WPStatusDownloaderActivity_mini.getPendingAction(activity)
				== 2) {
			SharedPreferences.Editor editor2 = 
				activity.getSharedPreferences("MyPrefsFile",
												 0).edit();
			// commit() writes synchronously, so the flag is stored before the passcode screen
			// starts.
			editor2.putBoolean("changepass", false);
			editor2.commit();
			ActivityLauncher.launch(activity,
							   PasscodeActivity_mini.class);
			activity.pendingAction = 0;
		}
	}
}
