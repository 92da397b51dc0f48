/*
 * Runs the splash screen. Once storage read or write permission is held, it posts the package name
 * to the ad config service, handing the reply to SplashConfigHandler, and starts a 7-second timer.
 * Denying the permission request finishes the activity. The static adList is shared with
 * AdViewExitActivity, and two loaders build AdMob or Facebook interstitials from the ids in its
 * entry 0.
 */
package com.cylezo.playallvideos.hdvideoplayer.localad;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import ads.listeners.AdConfig;
import ads.listeners.AdEntry;
import ads.listeners.FbInterstitialListener;
import ads.listeners.SplashAdListener;
import ads.listeners.SplashConfigHandler;
import ads.listeners.SplashExitTask;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

public class Splace_Activity extends Activity {
    /**
     * Shared config list; both activities read only index 0, so the first entry decides the ad
     * network and ids.
     */
    public static ArrayList<AdEntry> adList = new ArrayList<>();
    public int configSuccess;
    public InterstitialAd mInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    public LinearLayout showingAd;
    public AsyncHttpClient mclient = new AsyncHttpClient();
    public boolean resumeReady;
    public Timer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar (feature 1) and sets FLAG_FULLSCREEN (1024), both before the
        // content view is set.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_splace__screen);
        this.showingAd = (LinearLayout) findViewById(R.id.showingAd);
        this.resumeReady = false;
        try {
            // Runtime checks apply only above API 21. Either permission being granted (0) is
            // enough to proceed; otherwise both are requested under request code 1.
            if (Build.VERSION.SDK_INT > 21) {
                int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
                if (writePermission == 0 || readPermission == 0) {
                    fetchAdConfig();
                    startSplashTimer();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                }
            } else {
                // storage permissions are granted at install time here
                fetchAdConfig();
                startSplashTimer();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Proceeds only when both requested permissions come back granted; any other result
            // for code 1 closes the splash.
            if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                fetchAdConfig();
                startSplashTimer();
                return;
            }
            finish();
        }
    }

    public void startSplashTimer() {
        this.splashTimer = new Timer();
        // Timer runs SplashExitTask once, on its own background thread, 7000 ms later, whether or
        // not the config reply has arrived.
        this.splashTimer.schedule(new SplashExitTask(this), 7000L);
    }

    public final void fetchAdConfig() {
        RequestParams params = new RequestParams((Map) null);
        params.put("packagename", getApplicationContext().getPackageName());
        this.mclient.post(MyApp.adServiceUrl(this, "https://appserver.example/adservice/get_videochateditor.php"), params, new SplashConfigHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeReady = false;
    }

    /**
     * Initializes AdMob with admob_appid from entry 0 and loads the interstitial admob_interid.
     * With an empty adList the IndexOutOfBoundsException is caught and nothing loads.
     */
    public final void loadAdMobInterstitial() {
        try {
            MobileAds.initialize(this, adList.get(0).admob_appid);
            this.mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
            this.mInterstitialAdMob.setAdUnitId(adList.get(0).admob_interid);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.mInterstitialAdMob.loadAd(adRequest);
            this.mInterstitialAdMob.setAdListener(new SplashAdListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Builds the Facebook interstitial from fbinter1 of entry 0, but only when ads are enabled and
     * the list is non-empty; exceptions are ignored.
     */
    public final void loadFbInterstitial() {
        try {
            if (AdConfig.enabled && adList != null && adList.size() > 0) {
                this.mInterstitialAd = new InterstitialAd(this, adList.get(0).fbinter1);
                this.mInterstitialAd.setAdListener(new FbInterstitialListener(this));
                this.mInterstitialAd.loadAd();
            }
        } catch (Exception e) {
        }
    }
}
