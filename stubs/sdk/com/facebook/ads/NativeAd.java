// Stand-in for Facebook Audience Network's NativeAd (not served): a NativeAdBase the app lays out itself and registers for clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeAd extends NativeAdBase {
    private final List<View> registered = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Fills the media and icon views and makes the clickable views report onAdClicked. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        unregisterView();
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(AdStandIn.label(mediaView.getContext(), "Ad media", 120));
        }
        if (adIconView != null) {
            adIconView.setImageDrawable(new ColorDrawable(0xFF3B5998));
        }
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(NativeAd.this);
                        }
                    }
                });
                registered.add(clickable);
            }
        }
        if (listener != null && isLoaded()) {
            listener.onLoggingImpression(this);
        }
    }

    @Override
    public void unregisterView() {
        for (View clickable : registered) {
            clickable.setOnClickListener(null);
        }
        registered.clear();
    }
}
