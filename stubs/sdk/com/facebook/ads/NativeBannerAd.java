// Stand-in for Facebook Audience Network's NativeBannerAd (not served): a NativeAdBase drawn by NativeBannerAdView.render.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
