package ads.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

/**
 * Runs after the delay and swaps the loading container for the AdMob interstitial.
 */
public class SplashAdShowTask implements Runnable {

    public final SplashAdListener outer;

    public SplashAdShowTask(SplashAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Splace_Activity.getAdContainer(outer.activity).setVisibility(View.GONE);
        Splace_Activity.getAdMobInterstitialAd(outer.activity).show();
    }
}
