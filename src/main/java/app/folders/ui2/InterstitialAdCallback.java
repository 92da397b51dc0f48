/*
 * Reacts to interstitial ad events for a StatusFragment, and only the dismissal callback does any
 * work. When the ad closes, it reads the fragment's pending action code and opens the matching
 * screen or send intent. It then asks the fragment's interstitial to load again, so an ad is ready
 * for the next action that waits behind one. On API 23 and later, the settings and passcode
 * screens first need the fragment's "savepermission" check to pass. Older versions skip that
 * check, because runtime permissions began at API 23.
 */
package app.folders.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

import common.util.ActivityLauncher;

public class InterstitialAdCallback implements InterstitialAdListener {

    public final StatusFragment fragment;

    public InterstitialAdCallback(StatusFragment fragment) {
        this.fragment = fragment;
    }

    // Runs the action that was queued behind the interstitial: 1 settings, 2 WhatsApp, 3 passcode.
    @Override
    @SuppressLint("WrongConstant")
    public void onInterstitialDismissed(Ad ad) {
        // The three checks are separate ifs, not else-ifs, and each one reads the code from the
        // fragment again.
        if (StatusFragment.getPendingAction(fragment) == 1) {
            // Below API 23, permissions are granted at install time, so the settings screen opens
            // without a check.
            if (Build.VERSION.SDK_INT < 23) {
                Fragment host = fragment;
                host.startActivity(new Intent(host.getActivity(), SettingActivity_mini.class));
            } else if (fragment.hasPermission("savepermission")) {
                Fragment host = fragment;
                host.startActivity(new Intent(host.getActivity(), SettingActivity_mini.class));
            } else {
                // Without the permission only a message is shown, but the ad below is still
                // reloaded.
                ActivityLauncher.showMessage(fragment, R.string.notpermission, 0);
            }
            // Reloading after every handled action prepares the next interstitial before the user
            // starts another action.
            StatusFragment.getInterstitialAd(fragment).loadAd();
        }

        // Action 2 sends a plain-text intent limited to the com.whatsapp package, with no text
        // attached, and needs no permission check.
        if (StatusFragment.getPendingAction(fragment) == 2) {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction("android.intent.action.SEND");
            whatsappIntent.setType("text/plain");
            whatsappIntent.setPackage("com.whatsapp");
            fragment.startActivity(whatsappIntent);
            StatusFragment.getInterstitialAd(fragment).loadAd();
        }
        if (StatusFragment.getPendingAction(fragment) == 3) {
            if (Build.VERSION.SDK_INT < 23) {
                // The changepass flag is written as false before the passcode screen opens.
                // Because commit writes synchronously, the value is stored before startActivity
                // runs.
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor.putBoolean("changepass", false);
                editor.commit();
                Fragment host = fragment;
                host.startActivity(new Intent(host.getActivity(), PasscodeActivity_mini.class));
            } else if (fragment.hasPermission("savepermission")) {
                SharedPreferences.Editor editor2 = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0).edit();
                editor2.putBoolean("changepass", false);
                editor2.commit();
                Fragment host = fragment;
                host.startActivity(new Intent(host.getActivity(), PasscodeActivity_mini.class));
            } else {
                ActivityLauncher.showMessage(fragment, R.string.notpermission, 0);
            }
            StatusFragment.getInterstitialAd(fragment).loadAd();
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing, so load errors go
     * unhandled here.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

}
