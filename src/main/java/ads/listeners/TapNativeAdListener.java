/*
 * Handles TapToStartActivity's Facebook native ad. A successful load hands the ad to
 * TapToStartActivity.tapAddNativeAdToView. A load error instead puts a Google Mobile Ads banner,
 * using AdConfig.bannerId, into the native_ad_container layout.
 */
package ads.listeners;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

public class TapNativeAdListener implements NativeAdListener {
    public final TapToStartActivity activity;

    public TapNativeAdListener(TapToStartActivity context) {
        this.activity = context;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Falls back to a banner when the native ad fails
        LinearLayout nativeAdContainer =  activity.findViewById(R.id.native_ad_container);
        // The banner is built with the application context, and its size and unit id are set
        // before loadAd as the library requires. It is added at full width and wrap-content
        // height.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(AdConfig.bannerId);
        com.google.android.gms.ads.AdRequest adRequestGoogle = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequestGoogle);
        android.widget.LinearLayout.LayoutParams l = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        nativeAdContainer.addView(adView, l);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad held in activity.fbNativeAd is rendered. A callback for any other ad object,
        // or one arriving while the field is null, is dropped.
        if (activity.fbNativeAd == null || activity.fbNativeAd != ad) {
            return;
        }
        TapToStartActivity.tapAddNativeAdToView(activity, activity.fbNativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
