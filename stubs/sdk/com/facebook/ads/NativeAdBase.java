// Stand-in for Facebook Audience Network's NativeAdBase (not served): a native ad whose load reports loaded (or fails, see standin.AdStandIn) and gives plain texts.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase extends StandInAd {
    final Context context;

    public NativeAdBase(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    void reportLoaded() {
        ((NativeAdListener) listener).onMediaDownloaded(this);
        super.reportLoaded();
    }

    boolean isLoaded() {
        return loaded;
    }

    /** Detaches the views an earlier registration bound to this ad. */
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return loaded ? "Sponsored app" : null;
    }

    public String getAdBodyText() {
        return loaded ? "An app picked for you." : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Free" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
