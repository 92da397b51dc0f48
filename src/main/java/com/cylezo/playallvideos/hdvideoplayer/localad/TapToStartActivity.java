/*
 * Wires the tap screen's three buttons. When ads are enabled and the splash screen's list has
 * entries, it loads ads from the network that the first entry names: for "admob", an interstitial
 * and an app-install native ad; for "fb", a native ad and an interstitial; for any other value,
 * nothing. The loading and click handling live in listener classes that receive this activity.
 * Those classes call back into the static helpers here to reload the interstitial or to put a
 * loaded native ad on screen. mInterstitialAd exists after onCreate whichever branch runs, but
 * only the admob branch gives it a unit id and loads it.
 */
package com.cylezo.playallvideos.hdvideoplayer.localad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylezo.playallvideos.cylezo.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import ads.listeners.AdConfig;
import ads.listeners.OpenUrlClickListener;
import ads.listeners.RateAppClickListener;
import ads.listeners.TapAdFailListener;
import ads.listeners.TapAdListener;
import ads.listeners.TapClickListener;
import ads.listeners.TapInterstitialListener;
import ads.listeners.TapNativeAdListener;
import ads.listeners.TapNativeAppInstallListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen between the start screen and the main screen: a native ad (Facebook, or the AdMob
 * app-install ad), Rate and More buttons, and a Tap button that shows a loaded interstitial before
 * MainActivity_mini.
 */
public class TapToStartActivity extends AppCompatActivity {

    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Null unless the fb branch ran; the same holds for fbNativeAd.
     */
    public InterstitialAd fbInterstitialAd;
    public NativeAd fbNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);
        // Each listener gets this activity, so it can reach the fields and static helpers here.
        findViewById(R.id.tap_start).setOnClickListener(new TapClickListener(this));
        findViewById(R.id.tap_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.tap_more).setOnClickListener(new OpenUrlClickListener(this));
        // Created unloaded here so the Tap button can ask it whatever the network.
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // Like the exit screen, only adList.get(0) picks the network.
        if (AdConfig.enabled && Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                // Initialized with the app id before any AdMob load.
                MobileAds.initialize(this, AdConfig.appId);
                // The unit id is set before loadAd, as the SDK requires; in the fb branch it stays
                // unset.
                this.mInterstitialAd.setAdUnitId(AdConfig.interstitialId);
                this.mInterstitialAd.setAdListener(new TapAdListener(this));
                this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // This loader asks for app-install ads only. A loaded ad goes to
                // TapNativeAppInstallListener and a failure goes to TapAdFailListener.
                AdLoader adLoader = new AdLoader.Builder(this, AdConfig.nativeId)
                        .forAppInstallAd(new TapNativeAppInstallListener(this))
                        .withAdListener(new TapAdFailListener(this))
                        .build();
                // As on the exit screen, a loader the SDK failed to build is null.
                if (adLoader != null) {
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                // The native placement is fbnative1 and the interstitial placement is fbinter4,
                // both from the same first entry.
                this.fbNativeAd = new NativeAd(this, Splace_Activity.adList.get(0).fbnative1);
                this.fbNativeAd.setAdListener(new TapNativeAdListener(this));
                this.fbNativeAd.loadAd();
                this.fbInterstitialAd = new InterstitialAd(this, Splace_Activity.adList.get(0).fbinter4);
                this.fbInterstitialAd.setAdListener(new TapInterstitialListener(this));
                this.fbInterstitialAd.loadAd();
            }
        }
    }

    /**
     * Loads the AdMob interstitial again after one was shown.
     */
    public static void reloadInterstitial(TapToStartActivity activity) {
        // Reuses the same object and unit id, which only the admob branch of onCreate sets.
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the Facebook native ad in native_ad_container, as the exit screen does.
     */
    public static void tapAddNativeAdToView(TapToStartActivity activity, NativeAd nativeAd) {
        // Releases any views bound before, so the registerViewForInteraction call below starts
        // afresh.
        nativeAd.unregisterView();
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_ad_unit, container, false);
        container.addView(adView);
        // Index 0 puts the AdChoices view ahead of the ad unit in the container.
        container.addView(new AdChoicesView(activity, nativeAd, true), 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action are made clickable; the media and icon views are
        // passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Binds the AdMob app-install ad to its view; setNativeAd comes last, as for the content ad.
     */
    public static void tapAddNativeAppAdToView(TapToStartActivity activity, NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        // Each asset view is given its role first, so the getters below return it.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        // An ad may carry no icon; the icon view then stays as it was inflated.
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        adView.setNativeAd(ad);
    }
}
