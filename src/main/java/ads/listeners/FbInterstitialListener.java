/*
 * Runs the splash screen's Facebook interstitial. When the ad loads, the activity's showingAd view
 * is made visible and an InterstitialShowTask is posted for 2000 ms later; that task hides the
 * view and shows the ad. A load error and the dismissal of the shown ad both start StartActivity
 * with no animation and finish the splash activity.
 */
package ads.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

public class FbInterstitialListener implements InterstitialAdListener {

    public final Splace_Activity activity;

    public FbInterstitialListener(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.showingAd.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // The 2000 ms delay keeps showingAd on screen before show() is called.
        new Handler().postDelayed(new InterstitialShowTask(this), 2000);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();

    }
}
