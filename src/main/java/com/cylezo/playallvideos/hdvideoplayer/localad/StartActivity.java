package com.cylezo.playallvideos.hdvideoplayer.localad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import ads.listeners.AdConfig;
import ads.listeners.AppViewHolder;
import ads.listeners.ItemClickSupport;
import ads.listeners.StartAdListener;
import ads.listeners.StartClickListener;
import ads.listeners.StartConfigCallback;
import ads.listeners.StartInterstitialListener;
import ads.listeners.StartItemClickListener;

import java.util.ArrayList;

/**
 * Start screen after the splash: a grid of promoted apps from the ad service (a tap opens an
 * install dialog), and a Start button that shows a loaded interstitial before TapToStartActivity.
 * Back opens the exit screen.
 */
public class StartActivity extends AppCompatActivity {
    /**
     * The promoted apps; StartConfigCallback sets it to MyApp.ads once the config has loaded.
     */
    public static ArrayList<MyApp.AdItem> infoAdList = new ArrayList<>();
    /**
     * The same list, read by the tap screen's More button for the first entry's link.
     */
    public static ArrayList<MyApp.AdItem> appList = new ArrayList<>();

    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd fbInterstitialAd;
    public RelativeLayout ll_localad;
    public RecyclerView recyclerView;
    public int updateCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.ll_localad = (RelativeLayout) findViewById(R.id.ll_localad);
        this.ll_localad.setVisibility(View.GONE);
        // Created unloaded here so the Start button can ask it before the config arrives.
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        findViewById(R.id.start_button).setOnClickListener(new StartClickListener(this));
        ((MyApp) getApplication()).setCallback(new StartConfigCallback(this));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdViewExitActivity.class));
    }

    public void setupAdMobAds() {
        MobileAds.initialize(this, AdConfig.appId);
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(AdConfig.interstitialId);
        this.mInterstitialAd.setAdListener(new StartAdListener(this));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void setupFbAds() {
        this.fbInterstitialAd = new InterstitialAd(this, Splace_Activity.adList.get(0).fbinter3);
        this.fbInterstitialAd.setAdListener(new StartInterstitialListener(this));
        this.fbInterstitialAd.loadAd();
    }

    /**
     * Shows the promoted apps in a three-column grid; a tap opens the install dialog.
     */
    public static void bindAdList(StartActivity activity) {
        appList = infoAdList;
        if (infoAdList == null || infoAdList.size() == 0) {
            return;
        }
        activity.ll_localad.setVisibility(View.VISIBLE);
        activity.recyclerView = (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.recyclerView.setAdapter(activity.new StartAdAdapter());
        ItemClickSupport.get(activity.recyclerView).setOnItemClickListener(new StartItemClickListener(activity));
    }

    /**
     * Reloads the Facebook interstitial when one was set up before (the config can arrive again).
     */
    public static void loadFbInterAdStart(StartActivity activity) {
        if (activity.fbInterstitialAd != null) {
            activity.fbInterstitialAd.loadAd();
        }
    }

    /**
     * Without a config there are no promoted apps, so the grid stays hidden.
     */
    public static void onConfigFailed(StartActivity activity) {
        activity.ll_localad.setVisibility(View.GONE);
    }

    public static InterstitialAd getFbInterstitialAd(StartActivity activity) {
        return activity.fbInterstitialAd;
    }

    /**
     * Loads the AdMob interstitial again after one was shown.
     */
    public static void reloadInterstitial(StartActivity activity) {
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Install dialog for a promoted app: its icon, and Install opens its store page.
     */
    public static void showInstallDialog(final StartActivity activity, final String packageName, String iconUrl) {
        ImageView icon = new ImageView(activity);
        try {
            Picasso.with(activity).load(iconUrl).into(icon, null);
        } catch (Exception e) {
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.start_install_title)
                .setMessage(packageName)
                .setView(icon)
                .setPositiveButton(R.string.start_install, (dialog, which) -> activity.openMarket(packageName))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public final void openMarket(String packagename) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    public class StartAdAdapter extends RecyclerView.Adapter<AppViewHolder> {

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            try {
                Picasso.with(StartActivity.this).load(infoAdList.get(position).getUrl()).into(holder.icon, null);
            } catch (Exception e) {
            }
            // id holds the app name.
            holder.name.setText(infoAdList.get(position).id);
        }

        @Override
        public int getItemCount() {
            return infoAdList.size();
        }
    }
}
