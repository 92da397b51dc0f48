// Shared part of the Audience Network stand-ins' ads (no SDK class): the placement, the listener, and a load that reports loaded (or fails, see standin.AdStandIn).
package com.facebook.ads;

import standin.AdStandIn;

abstract class StandInAd implements Ad {
    private final String placementId;
    AdListener listener;
    boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = !AdStandIn.failLoads;
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    reportLoaded();
                } else {
                    listener.onError(StandInAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Tells the listener that the ad has loaded. */
    void reportLoaded() {
        listener.onAdLoaded(this);
    }
}
