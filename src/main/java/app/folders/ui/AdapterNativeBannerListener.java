/*
 * Completes the banner path for SearchResultsAdapter rows. The adapter, the inflated row and the
 * NativeBannerAd are bound at construction, and onAdLoaded is the only callback with an effect.
 * The rendered view is appended to the row's native_banner layout rather than replacing its
 * contents.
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

/**
 * Renders a loaded native banner into the ad row that SearchResultsAdapter inflated. Load errors are
 * ignored, and the placeholder stays empty.
 */
public class AdapterNativeBannerListener implements NativeAdListener {
    public final View adViewTemp;
    /**
     * Only this adapter's context field is used: it is checked for null and then passed to the
     * renderer.
     */
    public final SearchResultsAdapter context1;
    public final NativeBannerAd nativeBannerAd;

    public AdapterNativeBannerListener(SearchResultsAdapter context, View adViewTemp, NativeBannerAd nativeBannerAd) {
        this.context1 = context;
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
        // When the adapter's context is null, the loaded ad is left unrendered.
        if (context1.context != null) {
            LinearLayout view = adViewTemp.findViewById(R.id.native_banner);
            // Rendered with the HEIGHT_100 template in a dark palette: black background, white
            // title and button, light grey description and black button text.
            view.addView(NativeBannerAdView.render(context1.context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, new NativeAdViewAttributes()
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
