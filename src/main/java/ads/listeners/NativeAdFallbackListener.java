/*
 * Facebook native ad listener for the exit activity: a loaded ad is shown only if it is the
 * activity's current native ad, and a failed load is replaced by an AdMob banner added to the
 * native ad container.
 */
package ads.listeners;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;

/**
 * Слушатель Facebook Native Ad. При ошибке загрузки показывает баннер AdMob
 */
public class NativeAdFallbackListener implements NativeAdListener {
    public final AdViewExitActivity activity;

    public NativeAdFallbackListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // native_ad_container must be a LinearLayout in the activity's layout, or this assignment
        // throws ClassCastException.
        LinearLayout ll = activity.findViewById(R.id.native_ad_container);
        // The banner spans the full width, and its height wraps the banner's own size.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Built on the application context; the ad unit comes from AdConfig.bannerId.
        com.google.android.gms.ads.AdView bannerAdView = new com.google.android.gms.ads.AdView(activity
                .getApplicationContext());
        // Size and unit id are set before loadAd, since AdMob needs both before a load.
        bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerAdView.setAdUnitId(AdConfig.bannerId);
        com.google.android.gms.ads.AdRequest ar = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAdView.loadAd(ar);
        // The container is not cleared first, so each error adds another banner.
        ll.addView(bannerAdView, lp);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A null current ad means the activity holds no native ad, so nothing is shown.
        if (AdViewExitActivity.getFbNativeAd(activity) != null) {
            // The reference comparison ignores callbacks from any ad other than the activity's
            // current one.
            if (AdViewExitActivity.getFbNativeAd(activity) == ad) {
                AdViewExitActivity.showFbNativeAd(activity, AdViewExitActivity.getFbNativeAd(activity));
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
