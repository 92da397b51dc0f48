/*
 * Runs the exit screen: a promoted-app grid fetched from a local ad service, and network ads from
 * AdMob or Facebook. onCreate starts the asynchronous app-list request, which fills the static
 * exitAds list that ExitAdAdapter reads. It then sets up native and interstitial ads according to
 * entry 0 of Splace_Activity.adList. Back opens a confirmation bottom sheet instead of closing the
 * activity. setupRecyclerView uses ll_localad, which onCreate assigns only after starting the
 * request, so it should only run once onCreate has returned.
 */
package com.cylezo.playallvideos.hdvideoplayer.localad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import ads.listeners.AdConfig;
import ads.listeners.AppItemClickListener;
import ads.listeners.AppViewHolder;
import ads.listeners.DismissStartClickListener;
import ads.listeners.EmptyAdListener;
import ads.listeners.ExitAppsJsonHandler;
import ads.listeners.ExitButtonClickListener;
import ads.listeners.ExitDialogAdListener;
import ads.listeners.ExitImageClickListener;
import ads.listeners.InterstitialExitListener;
import ads.listeners.ItemClickSupport;
import ads.listeners.NativeAdFallbackListener;
import ads.listeners.NativeAdLoadedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdViewExitActivity extends Activity {
    /**
     * Static list of promoted apps that every instance of this activity shares; loadExitAds clears
     * it, while setupRecyclerView and ExitAdAdapter read its size and rows.
     */
    public static ArrayList<MyApp.AdItem> exitAds = new ArrayList<>();

    public Context context;
    public int appsSuccess;
    public ImageView heliNativeImage;
    public RelativeLayout ll_localad;
    public InterstitialAd mInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    public NativeAd mNativeAd;
    public LinearLayout mNativeAdContainer;
    public RecyclerView recyclerView;
    public LinearLayout showcase_Admob;
    public LinearLayout fbAdView;
    /**
     * One HTTP client per activity, used by loadExitAds for its asynchronous post.
     */
    public AsyncHttpClient client = new AsyncHttpClient();

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; it opens a non-cancelable sheet, so back or an
        // outside tap cannot dismiss it and the user must tap one of the two images.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog, (ViewGroup) null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        ImageView exitYes = (ImageView) view.findViewById(R.id.exit_yes);
        ImageView exit_no = (ImageView) view.findViewById(R.id.exit_no);
        exitYes.setOnClickListener(new ExitButtonClickListener(this));
        // The "no" listener also receives the dialog instance, besides this activity.
        exit_no.setOnClickListener(new DismissStartClickListener(this, dialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; Android only accepts it before setContentView, so
        // this call must stay above the next one.
        requestWindowFeature(1);
        setContentView(R.layout.adview_layout_exit);
        this.context = this;
        // The app-list request starts first; an exception while starting it is ignored, so ad
        // setup below still runs.
        try {
            loadExitAds();
        } catch (Exception e) {
        }
        // Network ads need ads enabled and at least one config entry. Only entry 0 is read, and
        // its check_ad value of "admob" or "fb" picks the path; any other value loads neither.
        if (AdConfig.enabled && Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                loadAdMobNativeAds();
                try {
                    this.mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    if (AdConfig.enabled) {
                        this.mInterstitialAdMob.setAdUnitId(AdConfig.interstitialId);
                        this.mInterstitialAdMob.setAdListener(new ExitDialogAdListener(this));
                        loadAdMobRequest();
                    }
                } catch (Exception e2) {
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                // Facebook path: native id fbnative1 and interstitial id fbinter2 come from config
                // entry 0, and both load asynchronously into listeners bound to this activity.
                this.mNativeAd = new NativeAd(this, Splace_Activity.adList.get(0).fbnative1);
                this.mNativeAd.setAdListener(new NativeAdFallbackListener(this));
                this.mNativeAd.loadAd();
                if (AdConfig.enabled) {
                    this.mInterstitialAd = new InterstitialAd(this, Splace_Activity.adList.get(0).fbinter2);
                    try {
                        this.mInterstitialAd.setAdListener(new InterstitialExitListener(this));
                        this.mInterstitialAd.loadAd();
                    } catch (Exception e3) {
                    }
                }
            }
        }
        // The local-app panel and the image showcase both start GONE (8). setupRecyclerView
        // reveals the panel, and the checkfornative flag reveals the showcase.
        this.ll_localad = (RelativeLayout) findViewById(R.id.ll_localad);
        this.ll_localad.setVisibility(8);
        this.heliNativeImage = (ImageView) findViewById(R.id.heli_native);
        this.showcase_Admob = (LinearLayout) findViewById(R.id.nativad_hels);
        this.showcase_Admob.setVisibility(8);
        // Unlike the block above, this part ignores AdConfig.enabled and depends only on the
        // config list being non-empty.
        if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
            if (Splace_Activity.adList.get(0).checkfornative) {
                try {
                    this.showcase_Admob.setVisibility(0);
                    // Picasso loads native_url into heli_native asynchronously; the null callback
                    // means the load result is not observed.
                    Picasso.with(this.context).load(Splace_Activity.adList.get(0).native_url).into(this.heliNativeImage, null);
                } catch (Exception e4) {
                }
            }
            // The click listener is attached whenever the list is non-empty, even when the
            // showcase stays hidden.
            this.heliNativeImage.setOnClickListener(new ExitImageClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initializes the Mobile Ads SDK with AdConfig.appId, then builds a loader for content-format
     * native ads on AdConfig.nativeId. Loaded ads go to NativeAdLoadedListener and loader events
     * go to EmptyAdListener, both bound to this activity. Nothing happens when ads are disabled.
     */
    public void loadAdMobNativeAds() {
        if (AdConfig.enabled) {
            MobileAds.initialize(this, AdConfig.appId);
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, AdConfig.nativeId);
            NativeAdLoadedListener contentAdListener = new NativeAdLoadedListener(this);
            loaderBuilder.forContentAd(contentAdListener);
            EmptyAdListener emptyAdListener = new EmptyAdListener(this);
            loaderBuilder.withAdListener(emptyAdListener);
            AdLoader adLoader = loaderBuilder.build();
            // Issues a default request with no extra targeting.
            // build() gives null when the SDK fails to build the loader; then no native ad loads.
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Builds the request and loads mInterstitialAdMob, which must already have its unit id and
     * listener, as onCreate sets them.
     */
    public final void loadAdMobRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        this.mInterstitialAdMob.loadAd(adRequest);
    }

    /**
     * Reveals and binds the promoted-app grid only when exitAds holds at least one item; otherwise
     * the panel stays GONE and nothing is bound.
     */
    public final void setupRecyclerView() {
        boolean showAds = false;
        ArrayList<MyApp.AdItem> arrayList = exitAds;
        if (arrayList != null && arrayList.size() > 0) {
            this.ll_localad.setVisibility(0);
            showAds = true;
        }
        if (!showAds) {
            return;
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutFrozen(true);
        // Three columns in vertical orientation (1): for example, 7 apps fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter reads exitAds directly, so it shows whatever the static list holds at bind
        // time.
        ExitAdAdapter adapter = new ExitAdAdapter(this.context);
        this.recyclerView.setAdapter(adapter);
        RecyclerView view = this.recyclerView;
        // reuse the click support already attached to the view, if any
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        // Item taps on the grid go to AppItemClickListener, which is bound to this activity.
        support.itemClickListener = new AppItemClickListener(this);
    }

    /**
     * Builds the Facebook native ad. It inflates fb_ad_unit into native_ad_container, adds the
     * AdChoices view at index 0 of the same container, fills the text fields, then registers the
     * unit for interaction.
     */
    public final void populateFbNativeAd(NativeAd nativeAd) {
        // Unregistering first detaches any views this ad was bound to before it is bound again.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        this.mNativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        this.fbAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, (ViewGroup) this.mNativeAdContainer, false);
        // The unit is added to the container rather than replacing what the container already
        // holds.
        this.mNativeAdContainer.addView(this.fbAdView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // These lookups search the activity's whole view tree, which now includes the unit just
        // added.
        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action, the button is INVISIBLE (4) and still takes its space; otherwise
        // it is VISIBLE (0).
        nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? 4 : 0);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are passed as clickable views; the media and icon views go
        // to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.fbAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Maps an AdMob content ad onto a NativeContentAdView. It first tells the view which child
     * holds each asset, then fills those children, and calls setNativeAd last, once the assets are
     * in place.
     */
    public final void populateContentAd(NativeContentAd contentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());
        // Only the first image is shown; with an empty list the image view keeps its previous
        // content.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();
        // A missing logo makes the logo view INVISIBLE so its space is kept; otherwise the
        // drawable is set and the view is made VISIBLE.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(4);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(0);
        }
        adView.setNativeAd(contentAd);
    }

    /**
     * Empties exitAds, then posts this app's package name to the local ad service. The post is
     * asynchronous, and ExitAppsJsonHandler receives the reply together with this activity.
     */
    public void loadExitAds() {
        exitAds.clear();
        RequestParams params = new RequestParams((Map) null);
        params.put("packagename", getApplicationContext().getPackageName());
        // MyApp.adServiceUrl takes this context and the base endpoint, and returns the address
        // that is actually posted to.
        this.client.post(MyApp.adServiceUrl(this, "https://appserver.example/localadservice/getalladsnew.php"), params, new ExitAppsJsonHandler(this));
    }

    public final void openMarket(String link, String packagename) {
        try {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * These static methods forward to the activity's ad fields and instance methods through an
     * explicit activity argument.
     */
    public static InterstitialAd getFbInterstitialAd(AdViewExitActivity activity) {
        return activity.mInterstitialAd;
    }

    public static NativeAd getFbNativeAd(AdViewExitActivity activity) {
        return activity.mNativeAd;
    }

    public static void showFbNativeAd(AdViewExitActivity activity, NativeAd nativeAd) {
        activity.populateFbNativeAd(nativeAd);
    }

    public static void populateContentAd(AdViewExitActivity activity, NativeContentAd contentAd, NativeContentAdView adView) {
        activity.populateContentAd(contentAd, adView);
    }

    public static void loadAdMobNativeAds(AdViewExitActivity activity) {
        activity.loadAdMobNativeAds();
    }

    public static void setupRecyclerView(AdViewExitActivity activity) {
        activity.setupRecyclerView();
    }

    public static void openStore(AdViewExitActivity activity, String link, String packagename) {
        activity.openMarket(link, packagename);
    }

    /**
     * Grid adapter whose item count and rows come straight from the static exitAds list.
     */
    public class ExitAdAdapter extends RecyclerView.Adapter {
        public ExitAdAdapter(Context context) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row inflates adview_listitem against the parent without attaching it;
            // AppViewHolder exposes its icon and name views.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false);
            AppViewHolder vfg = new AppViewHolder(view);
            return vfg;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            try {
                // The icon loads asynchronously from the item's URL, and the label shows the
                // item's id at 11sp. setSelected(true) starts a marquee if the layout's TextView
                // uses one. An exception can leave the row partly bound.
                Picasso.with(AdViewExitActivity.this).load(AdViewExitActivity.exitAds.get(position).getUrl()).into(appViewHolder.icon, null);
                appViewHolder.name.setText(AdViewExitActivity.exitAds.get(position).id);
                appViewHolder.name.setTextSize(11.0f);
                appViewHolder.name.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return AdViewExitActivity.exitAds.size();
        }
    }
}
