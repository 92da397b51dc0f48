// Stand-in for Facebook Audience Network's AdView (not served): a banner as a plain FrameLayout that shows a label once its load reports loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Nothing shows when loads fail (standin.AdStandIn.failLoads). */
    @Override
    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                if (!AdStandIn.failLoads) {
                    addView(AdStandIn.label(getContext(), "Ad banner", adSize.getHeight()),
                            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
