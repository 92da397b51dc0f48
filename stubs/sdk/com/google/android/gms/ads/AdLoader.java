// Stand-in for Google Mobile Ads' AdLoader (not served): a native-ad load that hands a plain content (or app-install) ad to the registered listener, or fails (see standin.AdStandIn).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

/**
 * Builds a loader from the Builder's listeners. On loadAd it ignores the request, context and ad
 * unit id, and posts a fixed, locally built ad to the main looper, unlike Google Mobile Ads, which
 * fetches its ads from an ad server.
 */
public final class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        contentListener = builder.contentListener;
        appInstallListener = builder.appInstallListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdStandIn.failLoads) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                } else if (contentListener != null) {
                    contentListener.onContentAdLoaded(new StandInContentAd());
                } else if (appInstallListener != null) {
                    appInstallListener.onAppInstallAdLoaded(new StandInAppInstallAd());
                }
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class StandInImage extends NativeAd.Image {
        private final int color;

        StandInImage(int color) {
            this.color = color;
        }

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }

    private static final class StandInContentAd extends NativeContentAd {
        @Override
        public CharSequence getHeadline() {
            return "Sponsored app";
        }

        @Override
        public CharSequence getBody() {
            return "An app picked for you.";
        }

        @Override
        public CharSequence getCallToAction() {
            return "Open";
        }

        @Override
        public CharSequence getAdvertiser() {
            return "Advertiser";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new StandInImage(0xFF90CAF9));
        }

        @Override
        public NativeAd.Image getLogo() {
            return new StandInImage(0xFF1565C0);
        }
    }

    private static final class StandInAppInstallAd extends NativeAppInstallAd {
        @Override
        public CharSequence getHeadline() {
            return "Sponsored app";
        }

        @Override
        public CharSequence getBody() {
            return "An app picked for you.";
        }

        @Override
        public CharSequence getCallToAction() {
            return "Install";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new StandInImage(0xFF1565C0);
        }
    }
}
