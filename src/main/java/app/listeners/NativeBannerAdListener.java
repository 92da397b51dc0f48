/*
 * Native banner ad callbacks for a row of the hidden-video adapter. When the ad loads, it renders
 * the ad in a fixed 100-unit-high style with a black background and light text. The rendered view
 * goes into the native_banner layout inside the row's container view. Every other callback,
 * including errors, does nothing, so a failed ad leaves the slot empty.
 */
package app.listeners;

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
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

public class NativeBannerAdListener implements NativeAdListener {
	/**
	 * Supplies the context used for rendering; loading is skipped while it is null.
	 */
	public final HiddenActivity_mini.VideoAdapter adapter;
	/**
	 * Row view that holds the native_banner LinearLayout.
	 */
	public final View container;
	/**
	 * The ad whose content is rendered when it finishes loading.
	 */
	public final NativeBannerAd bannerAd;

	public NativeBannerAdListener(HiddenActivity_mini.VideoAdapter adapter, View container,
								  NativeBannerAd bannerAd) {
		this.adapter = adapter;
		this.container = container;
		this.bannerAd = bannerAd;
	}

	@Override
	public final void onError(Ad ad, AdError adError) {
	}

	@Override
	public final void onAdLoaded(Ad ad) {
		// Without a context the ad is not rendered, and nothing else happens.
		if (adapter.context!= null) {
			LinearLayout adView = container
					.findViewById(R.id.native_banner);
			// Add the ad view to the layout
			adView.addView(NativeBannerAdView.render(
					adapter.context, bannerAd,
					NativeBannerAdView.Type.HEIGHT_100,
					new NativeAdViewAttributes()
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

	@Override
	public final void onMediaDownloaded(Ad ad) {
	}
}
