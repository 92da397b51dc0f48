/*
 * Facebook interstitial listener for TapToStartActivity. On dismissal it opens MainActivity_mini
 * with FLAG_ACTIVITY_CLEAR_TOP and calls loadAd() again on the activity's fbInterstitialAd, so
 * TapClickListener can find a loaded ad on a later click. Errors, loads, clicks and impressions
 * are ignored; a failed load leaves isAdLoaded() false.
 */
package ads.listeners;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class TapInterstitialListener implements InterstitialAdListener {
   public final TapToStartActivity activity;

    public TapInterstitialListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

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
        Intent intent = new Intent(activity, MainActivity_mini.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.fbInterstitialAd.loadAd();
    }
}
