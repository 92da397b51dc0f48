/*
 * Google Mobile Ads counterpart of FbInterstitialListener for the splash screen. On load it shows
 * showingAd and posts a SplashAdShowTask for 2000 ms later, which hides the view and shows
 * mInterstitialAdMob. Closing the ad and failing to load both start StartActivity with no
 * animation and finish the splash.
 */
package ads.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

public class SplashAdListener extends com.google.android.gms.ads.AdListener {

    public final Splace_Activity activity;

    public SplashAdListener(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showingAd.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new SplashAdShowTask(this), 2000);
    }

    @Override
    public void onAdOpened() {
        // no op
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code is not inspected, so every failure takes the same exit.
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }
}
