// Stand-in for Google Mobile Ads' AdView (not served): a banner as a plain FrameLayout that shows a label once its load reports loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.AdStandIn;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Nothing shows when loads fail (standin.AdStandIn.failLoads). */
    public void loadAd(AdRequest request) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                if (!AdStandIn.failLoads) {
                    addView(AdStandIn.label(getContext(), "Ad banner", adSize != null ? adSize.getHeight() : 50),
                            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
