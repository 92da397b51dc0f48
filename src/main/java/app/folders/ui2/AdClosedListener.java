/*
 * Runs after a full-screen ad is closed and carries out the action code that
 * FolderFragment.getPendingAction reports for the fragment. Action 1 opens SettingActivity_mini.
 * Action 2 stores changepass as false in MyPrefsFile and then opens PasscodeActivity_mini. Either
 * action goes ahead below API 23, or on later versions when hasPermission("savepermission") is
 * true; otherwise the notpermission message is shown. Each handled action is then cleared through
 * FolderFragment.clearPendingAction.
 */
package app.folders.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

import common.util.ActivityLauncher;

public class AdClosedListener extends com.google.android.gms.ads.AdListener {
    public final FolderFragment fragment;

    public AdClosedListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {

        if (FolderFragment.getPendingAction(fragment) == 1) {
            // Below API 23 (Android 6.0) permissions are granted at install time, so the settings
            // screen opens without the hasPermission check.
            if (Build.VERSION.SDK_INT < 23) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));
            } else if (fragment.hasPermission("savepermission")) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission, 0);
            }

            FolderFragment.clearPendingAction(fragment);
        }

        if (FolderFragment.getPendingAction(fragment) == 2) {
            if (Build.VERSION.SDK_INT < 23) {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor.putBoolean("changepass", false);
                // commit writes synchronously, so changepass is already stored as false before the
                // passcode screen is started.
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
            } else if (fragment.hasPermission("savepermission")) {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor.putBoolean("changepass", false);
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission, 0);
            }

            FolderFragment.clearPendingAction(fragment);
        }

    }

    @Override
    public void onAdLoaded() {
    }
}
