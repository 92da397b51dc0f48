/*
 * Delayed step posted by FbInterstitialListener.onAdLoaded: it hides the splash activity's
 * showingAd view, then shows the loaded mInterstitialAd.
 */
package ads.listeners;

import android.view.View;

public class InterstitialShowTask implements Runnable {
    public final FbInterstitialListener outer;

    public InterstitialShowTask(FbInterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.showingAd.setVisibility(View.GONE);
        outer.activity.mInterstitialAd.show();
    }
}
