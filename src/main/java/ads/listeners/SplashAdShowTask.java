/*
 * Delayed step posted by SplashAdListener.onAdLoaded: it hides the splash activity's showingAd
 * view, then shows the loaded mInterstitialAdMob.
 */
package ads.listeners;

import android.view.View;

public class SplashAdShowTask implements Runnable {

    public final SplashAdListener outer;

    public SplashAdShowTask(SplashAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.showingAd.setVisibility(View.GONE);
        outer.activity.mInterstitialAdMob.show();
    }
}
