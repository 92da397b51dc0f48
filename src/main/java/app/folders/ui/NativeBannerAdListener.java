/*
 * Renders a loaded native banner ad into a FolderAdapter item view. The listener keeps the item
 * view and the NativeBannerAd it was built for. On load it renders that stored ad at HEIGHT_100
 * and appends it to the view's native_banner LinearLayout; the callback's own ad argument is not
 * used, and the other callbacks do nothing.
 */
package app.folders.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.cylezo.playallvideos.cylezo.R;

public class NativeBannerAdListener implements NativeAdListener
{
    private final FolderAdapter host;
    private final View view;
    private final NativeBannerAd ad;

    public NativeBannerAdListener(final FolderAdapter host, final View view, final NativeBannerAd ad) {
        super();
        this.host = host;
        this.view = view;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Rendering is skipped when the adapter has no context, because NativeBannerAdView.render
        // needs one to build the view.
        if (this.host.context != null) {
            // The colour values are packed ARGB ints, applied in turn to background, title,
            // description, button and button text.
            final NativeAdViewAttributes setButtonTextColor = new NativeAdViewAttributes().setBackgroundColor(-16777216).setTitleTextColor(-1).setDescriptionTextColor(-3355444).setButtonColor(-1).setButtonTextColor(-16777216);
            ((LinearLayout) this.view.findViewById(R.id.native_banner)).addView(NativeBannerAdView.render(this.host.context, this.ad, NativeBannerAdView.Type.HEIGHT_100, setButtonTextColor));
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }
    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
