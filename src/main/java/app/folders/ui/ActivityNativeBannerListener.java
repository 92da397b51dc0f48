/*
 * Turns a loaded Facebook native banner into a view inside a VideoListAdapter3 row. The listener
 * is built with the adapter, the row's root view and the ad it is registered on. When the ad
 * finishes loading, the rendered banner is appended to the row's native_banner container. Errors,
 * clicks, impressions and media downloads are ignored, so a failed load leaves the container
 * empty.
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

public class ActivityNativeBannerListener implements NativeAdListener {
    public final View adViewTemp;
    public final VideoListAdapter3 context;
    public final NativeBannerAd nativeBannerAd;

    public ActivityNativeBannerListener(VideoListAdapter3 context, View adViewTemp, NativeBannerAd nativeBannerAd) {
        this.context = context;
        this.adViewTemp = adViewTemp;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // A null adapter context leaves nothing to render with, so the loaded banner is dropped
        // and the row keeps its empty container.
        if (context.context != null) {
            LinearLayout view = adViewTemp.findViewById(R.id.native_banner);
            // The HEIGHT_100 template is drawn in a dark palette: black background, white title
            // and button, light grey description and black button text.
            view.addView(NativeBannerAdView.render(context.context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, new NativeAdViewAttributes()
                    .setBackgroundColor(Color.BLACK)
                    .setTitleTextColor(Color.WHITE)
                    .setDescriptionTextColor(Color.LTGRAY)
                    .setButtonColor(Color.WHITE)
                    .setButtonTextColor(Color.BLACK)));
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
