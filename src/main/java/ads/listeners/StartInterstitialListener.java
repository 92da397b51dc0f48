/*
 * Facebook interstitial listener for StartActivity. Only dismissal does anything: it opens
 * TapToStartActivity with FLAG_ACTIVITY_CLEAR_TOP and loads the activity's Facebook interstitial
 * again for a later start click. A load error is ignored here; StartClickListener then finds no
 * loaded ad and goes straight on.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class StartInterstitialListener  implements InterstitialAdListener {
    public final StartActivity activity;

    public StartInterstitialListener(StartActivity activity) {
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

    @SuppressLint("WrongConstant")
    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, TapToStartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        StartActivity.getFbInterstitialAd(activity).loadAd();
    }
}
