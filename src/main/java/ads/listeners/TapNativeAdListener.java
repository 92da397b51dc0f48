package ads.listeners;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

/**
 * Facebook native ad listener on the tap screen. On error it falls back to an AdMob banner.
 */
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
        // The banner is built on the application context and uses the configured bannerAdUnitId.
        d.g.b.a.a.e_2 adView = new d.g.b.a.a.e_2(activity.getApplicationContext());
        adView.setAdSize(d.g.b.a.a.d_2.a);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);
        d.g.b.a.a.c_2 adRequestGoogle = new d.g.b.a.a.c_2.a_2().a();
        adView.a(adRequestGoogle);
        android.widget.LinearLayout.LayoutParams l = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // The banner is added as a new child each time, so repeated errors add more than one
        // banner.
        nativeAdContainer.addView(adView, l);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one the activity currently holds, such as a
        // stale earlier request.
        if (TapToStartActivity.tapgetFbNativeAd(activity) == null || TapToStartActivity.tapgetFbNativeAd(activity) != ad) {
            return;
        }
        TapToStartActivity.tapAddNativeAdToView(activity, TapToStartActivity.tapgetFbNativeAd(activity));
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
