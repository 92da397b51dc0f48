/*
 * Puts a native banner ad into a row view once the ad network reports that the ad has loaded. The
 * listener holds the ad, the row view and the adapter. onAdLoaded renders the ad as a 100-high
 * banner with a black background, white title and light gray text, then appends it to the row's
 * native_banner container. The other callbacks are empty, so a load error leaves the container
 * unchanged.
 */
package app.folders.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.cylezo.playallvideos.cylezo.R;

public class BannerAdListenerFirst implements NativeAdListener {
    public final NativeBannerAd nativeBannerAd;
    public final View view;
    public final VideoListAdapter adapter;

    @Override
    public final void onAdLoaded(Ad abstractAd) {
        // With no adapter context nothing is rendered, because render needs a context to build the
        // banner view.
        if (adapter.context != null) {
            View nativeBannerAdView = NativeBannerAdView.render(adapter.context,
                    nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100,
                    new NativeAdViewAttributes()
                            .setBackgroundColor(Color.BLACK)
                            .setTitleTextColor(Color.WHITE)
                            .setDescriptionTextColor(Color.LTGRAY)
                            .setButtonColor(Color.WHITE)
                            .setButtonTextColor(Color.BLACK));
            // The container is looked up in the stored row view, so that view must include a
            // LinearLayout with the native_banner id.
            LinearLayout nativeBannerAdContainer = view.findViewById(R.id.native_banner);
            // addView appends rather than replaces, so each onAdLoaded call for this listener adds
            // one more banner to the container.
            nativeBannerAdContainer.addView(nativeBannerAdView);
        }
    }
    @Override
    public final void onAdClicked(Ad abstractAd) {
    }
    @Override
    public final void onError(Ad abstractAd, AdError adError) {
    }
    @Override
    public final void onLoggingImpression(Ad abstractAd) {
    }
    @Override
    public final void onMediaDownloaded(Ad abstractAd) {
    }
    public BannerAdListenerFirst(VideoListAdapter adapter, View view, NativeBannerAd nativeBannerAd) {
        this.adapter = adapter;
        this.view = view;
        this.nativeBannerAd = nativeBannerAd;
    }
}
