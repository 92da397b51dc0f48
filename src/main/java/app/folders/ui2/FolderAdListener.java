/*
 * Handles the closing of an AdMob interstitial for a StatusFragment by running the action that the
 * fragment recorded as its last one. Code 1 opens SettingActivity_mini. Code 2 sends a plain-text
 * ACTION_SEND intent, with no text, limited to one fixed package. Code 3 stores "changepass" as
 * false and opens PasscodeActivity_mini. Codes 1 and 3 run only below API 23 or when the
 * fragment's hasPermission("savepermission") holds; otherwise a short not-permission message is
 * shown.
 */
package app.folders.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

import common.util.ActivityLauncher;

import com.google.android.gms.ads.AdListener;

public class FolderAdListener extends AdListener {
    public final StatusFragment fragment;

    public FolderAdListener(StatusFragment status2) {
        this.fragment = status2;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {


        // The code is read again for each check, but only one value can match. Any other code,
        // such as 0, opens nothing and skips reloadAd.
        if (StatusFragment.getLastAction(this.fragment) == 1) {
            if (Build.VERSION.SDK_INT < 23) {
                fragment.startActivity(new Intent(this.fragment.getActivity(), SettingActivity_mini.class));
            } else if (fragment.hasPermission("savepermission")) {
                fragment.startActivity(new Intent(this.fragment.getActivity(), SettingActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission, Toast.LENGTH_SHORT);
            }
            // reloadAd runs whether the screen opened or the message was shown.
            StatusFragment.reloadAd(this.fragment);
        }
        if (StatusFragment.getLastAction(this.fragment) == 2) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            fragment.startActivity(intent);
            StatusFragment.reloadAd(this.fragment);
        }
        if (StatusFragment.getLastAction(this.fragment) == 3) {
            if (Build.VERSION.SDK_INT < 23) {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                editor.putBoolean("changepass", false);
                // commit() writes synchronously, so the flag is stored before the activity starts.
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
            } else if (fragment.hasPermission("savepermission")) {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
                editor.putBoolean("changepass", false);
                editor.commit();
                fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission, Toast.LENGTH_SHORT);
            }

            StatusFragment.reloadAd(this.fragment);
        }

    }
}
