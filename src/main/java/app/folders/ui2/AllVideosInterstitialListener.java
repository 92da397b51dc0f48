/*
 * Runs the action the host queued before showing a Facebook interstitial, once the user dismisses
 * it. The host's pendingMode picks the target: 1 opens the settings screen, and 2 stores
 * "changepass" as false and opens the passcode screen. Below Android 6.0 (API 23) the screen opens
 * directly. From 6.0 on it opens only when the host reports "savepermission" granted; otherwise a
 * "not permitted" message shows. Each handled case then calls loadAd on the host's fbInterstitial
 * to request another ad. The other callbacks do nothing.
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

public class AllVideosInterstitialListener implements InterstitialAdListener {
    public final VideoActionsHost fragment;

    public AllVideosInterstitialListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onInterstitialDismissed(Ad ad) {

        if(fragment.pendingMode == 1) {
            if(Build.VERSION.SDK_INT < 23) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));
            } else if(fragment.isPermissionGranted("savepermission")) {
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission,0);
            }

            fragment.fbInterstitial.loadAd();
        }
        if(fragment.pendingMode == 2) {
            if(Build.VERSION.SDK_INT < 23) {
                // Mode 0 is private mode. commit writes synchronously, so the flag is saved before
                // the passcode screen starts.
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

            fragment.fbInterstitial.loadAd();

        }


    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
