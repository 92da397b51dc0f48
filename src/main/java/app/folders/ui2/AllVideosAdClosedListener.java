/*
 * Runs the action the host queued before showing a Google interstitial ad, once that ad is closed.
 * The host's pendingAction picks the target: 1 opens the settings screen, and 2 stores the
 * "changepass" flag as false and opens the passcode screen. Below Android 6.0 (API 23) the screen
 * opens directly. From 6.0 on it opens only if the host reports "savepermission" as granted;
 * otherwise a "not permitted" message is shown. After either handled case, the host's
 * clearPendingAction is called.
 */
package app.folders.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

import common.util.ActivityLauncher;

public class AllVideosAdClosedListener extends com.google.android.gms.ads.AdListener {
    public final VideoActionsHost fragment;

    public AllVideosAdClosedListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;

    }

    @Override
    public void onAdClosed() {

        // pendingAction is read again at the second check, after clearPendingAction has already
        // run for value 1.
        if(fragment.pendingAction == 1) {
            if(Build.VERSION.SDK_INT < 23) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));
            } else if(fragment.isPermissionGranted("savepermission")) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission,0);
            }

            VideoActionsHost.clearPendingAction(fragment);
        }
        if(fragment.pendingAction == 2) {
            if(Build.VERSION.SDK_INT < 23) {
                // Mode 0 is private mode. commit writes synchronously, so the false flag is stored
                // before the passcode screen is started.
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor.putBoolean("changepass", false);
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
            } else if(fragment.isPermissionGranted("savepermission")) {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor.putBoolean("changepass", false);
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission,0);
            }

            VideoActionsHost.clearPendingAction(fragment);

        }


    }

    @Override
    public void onAdLoaded() {


    }
}
