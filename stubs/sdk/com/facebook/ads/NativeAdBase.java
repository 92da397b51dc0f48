// Stand-in for Facebook Audience Network's NativeAdBase (not served): a native ad whose load reports loaded (or fails, see standin.AdStandIn) and gives plain texts.
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public abstract class NativeAdBase implements Ad {
    final Context context;
    private final String placementId;
    NativeAdListener listener;
    private boolean loaded;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.failLoads) {
                    loaded = false;
                    if (listener != null) {
                        listener.onError(NativeAdBase.this, AdError.NO_FILL);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onMediaDownloaded(NativeAdBase.this);
                        listener.onAdLoaded(NativeAdBase.this);
                    }
                }
            }
        });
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
