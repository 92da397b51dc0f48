package ads.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

/**
 * Runs after the delay and swaps the loading container for the Facebook interstitial.
 */
public class InterstitialShowTask implements Runnable {
    public final FbInterstitialListener outer;

    public InterstitialShowTask(FbInterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Splace_Activity.getAdContainer(outer.activity).setVisibility(View.GONE);
        Splace_Activity.getFbInterstitialAd(outer.activity).show();
    }
}
