/*
 * Native banner load listener for a VideoListAdapter2 row. It acts only in onAdLoaded; every other
 * callback is a no-op. On load it renders the HEIGHT_100 banner with black background, white title
 * and button, light grey description and black button text.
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
 * Same rendering as AllVideoBannerAdListener: a loaded banner is added to native_banner in the
 * given row view.
 */
public class NativeBannerAdRenderListener implements NativeAdListener {

    public final VideoListAdapter2 owner;
    public final View itemView;
    /**
     * Kept because onAdLoaded renders this object, not the Ad passed to the callback.
     */
    public final NativeBannerAd nativeAd;

    public NativeBannerAdRenderListener(VideoListAdapter2 owner, View itemView, NativeBannerAd nativeAd) {
        this.owner = owner;
        this.itemView = itemView;
        this.nativeAd = nativeAd;
    }

    /**
     * A load error changes nothing, so the row's native_banner container stays as it was.
     */
    @Override public final void onError(Ad ad, AdError adError) {}

    @Override public final void onAdLoaded(Ad ad) {
        // Rendering is skipped when the adapter has no context, because render needs one. addView
        // appends without clearing the container first.
        if (owner.context != null) {
            ((LinearLayout) itemView.findViewById(R.id.native_banner))
                    .addView(NativeBannerAdView.render(owner.context, nativeAd, NativeBannerAdView.Type.HEIGHT_100,
                            new NativeAdViewAttributes()
                                    .setBackgroundColor(Color.BLACK)
                                    .setTitleTextColor(Color.WHITE)
                                    .setDescriptionTextColor(Color.LTGRAY)
                                    .setButtonColor(Color.WHITE)
                                    .setButtonTextColor(Color.BLACK)));
        }
    }

    @Override public final void onAdClicked(Ad ad) {}

    @Override public final void onLoggingImpression(Ad ad) {}

    @Override public final void onMediaDownloaded(Ad ad) {}
}
