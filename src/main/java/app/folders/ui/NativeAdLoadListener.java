/*
 * Receives Audience Network native banner callbacks for a VideoAdapter row and, once the ad loads,
 * renders it into that row's native_banner container. Only onAdLoaded does any work; the error,
 * impression, media and click callbacks are empty, so a failed load leaves the container as it
 * was.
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

public class NativeAdLoadListener implements NativeAdListener {
    public final View rootView;
    public final NativeBannerAd nativeAd;
    public final VideoAdapter owner;

    public NativeAdLoadListener(VideoAdapter owner, View rootView, NativeBannerAd nativeAd) {
        this.owner = owner;
        this.rootView = rootView;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {


        // The adapter's context may be null by the time the load finishes; rendering is then
        // skipped, since render needs a context.
        if (owner.context != null) {
            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.native_banner);
            // Uses the HEIGHT_100 template with a black background, white title and button, light
            // grey description and black button text.
            View adView = NativeBannerAdView.render(owner.context, this.nativeAd, NativeBannerAdView.Type.HEIGHT_100, new NativeAdViewAttributes().setBackgroundColor(Color.BLACK).setTitleTextColor(Color.WHITE).setDescriptionTextColor(Color.LTGRAY).setButtonColor(Color.WHITE).setButtonTextColor(Color.BLACK));
            // The container is not cleared here, so every successful load adds one more view to
            // it.
            linearLayout.addView(adView);
            return;
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {


    }
}
