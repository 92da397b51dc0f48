/*
 * Listener for an interstitial ad that, once the ad is dismissed, performs the action
 * FolderFragment.getLastAction reports. Action 1 opens SettingActivity_mini. Action 2 stores
 * changepass as false in MyPrefsFile and opens PasscodeActivity_mini. Each is allowed below API 23
 * or when hasPermission("savepermission") holds; otherwise the notpermission message is shown.
 * After either action, the interstitial returned by getInterstitialAd is loaded again so a fresh
 * ad is ready. The last action is read here but not cleared, and the remaining ad callbacks do
 * nothing.
 */
package app.folders.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

import common.util.ActivityLauncher;

public class InterstitialDismissListener implements InterstitialAdListener {
    public final FolderFragment fragment;

    public InterstitialDismissListener(FolderFragment fragment) {
        this.fragment = fragment;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        if (FolderFragment.getLastAction(fragment) == 1) {
            // Permissions are granted at install time below API 23, so the hasPermission check is
            // skipped there.
            if (Build.VERSION.SDK_INT < 23) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));

            } else if (fragment.hasPermission("savepermission")) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));

            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission, 0);
            }

            // The reload happens only when action 1 or 2 was handled; any other value leaves the
            // ad as it is.
            FolderFragment.getInterstitialAd(fragment).loadAd();
        }

        if (FolderFragment.getLastAction(fragment) == 2) {
            if (Build.VERSION.SDK_INT < 23) {
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor.putBoolean("changepass", false);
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

            FolderFragment.getInterstitialAd(fragment).loadAd();
        }
    }

    /**
     * Display, load, error, click and impression events need no handling here.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
