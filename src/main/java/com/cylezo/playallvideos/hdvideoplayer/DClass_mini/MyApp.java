/*
 * Sets up app-wide state when the process starts. It publishes itself through two static fields,
 * seeds theme-helper colour preferences once, restores the default dynamic shortcuts when none
 * exist, opens the "MY_PREFS_NAME" preferences and starts the ad and push SDKs. Ad configuration
 * is loaded on demand: setCallback stores a listener and calls fetchAds, which clears the static
 * ads list and posts the package name to the ad service. The reply goes to an AppConfigHandler
 * built with this instance, and adServiceUrl can redirect the request to a stored base address.
 */
package com.cylezo.playallvideos.hdvideoplayer.DClass_mini;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.cylezo.playallvideos.cylezo.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.model.AppConfigHandler;
import d.e.a.a.player.subtitle.SerializableHolder;
import media.player.app.core.shortcuts.dynamic.AppShortcutsManager;
import media.player.app.core.util.ResourceReleaser;
import com.kabouzeid.appthemehelper.util.ColorUtil;
import com.onesignal.OneSignal;

import app.music.FileCopier;

import java.util.ArrayList;
import java.util.Map;

public class MyApp extends Application {

    /**
     * Both static references are assigned in onCreate, so getContext and getResourceString see
     * null until then.
     */
    public static MyApp appInstance;
    public static MyApp instance;
    public static SharedPreferences prefs;
    /**
     * Shared by every instance and emptied at the start of each fetchAds call.
     */
    public static ArrayList<AdItem> ads=new ArrayList<>();
    public Callback callback;

    public interface Callback{
        void onConfigLoaded();
    }

    public static class AdItem{
        public String id="";
        public String name="";
        public String type;
        public String url="";
        public String target;

        public String getUrl() {
            return url;
        }
    }

    // Loopj async http client instance
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    public SerializableHolder adManager=new SerializableHolder();
    /** The "success" value of the last app-config reply (AppConfigHandler). */
    public int configSuccess;

    /**
     * Returns null until setCallback has been called on that instance.
     */
    public static Callback getCallback(MyApp instance) {
        return instance.callback;
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        instance = this;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FileCopier.loadSettings(this);
        AudienceNetworkAds.initialize(this);
        SharedPreferences configPrefs = getSharedPreferences("[[kabouzeid_app-theme-helper]]", MODE_PRIVATE);
        boolean isConfigured = true;
        // An unset version reads as -1 and counts as unconfigured. The version is written as 1 at
        // once, so seeding runs once per preference file: a fresh install reads -1, 1 > -1 holds
        // and the colours are seeded; the next start reads 1 and skips.
        if (1 > configPrefs.getInt("is_configured_version", -1)) {
            configPrefs.edit().putInt("is_configured_version", 1).commit();
            isConfigured = false;
        }
        if (!isConfigured) {
            SharedPreferences.Editor editor = getSharedPreferences("[[kabouzeid_app-theme-helper]]", MODE_PRIVATE).edit();
            int defaultAccent = ContextCompat.getColor(this, R.color.colorPrimary);
            editor.putInt("primary_color", defaultAccent);
            // The dark primary is derived by darkening the primary colour only when
            // auto_generate_primarydark is true or absent.
            if (getSharedPreferences("[[kabouzeid_app-theme-helper]]", MODE_PRIVATE).getBoolean("auto_generate_primarydark", true)) {
                //noinspection ResourceType
                editor.putInt("primary_color_dark", ColorUtil.darkenColor(defaultAccent));
            }
            editor.putInt("accent_color", ContextCompat.getColor(this, R.color.colorAccent));
            editor.putLong("values_changed", System.currentTimeMillis()).putBoolean("is_configured", true).commit();
        }
        // Dynamic shortcuts exist only from API 25, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            AppShortcutsManager shortcutManager = new AppShortcutsManager(this);
            if (shortcutManager.systemManager.getDynamicShortcuts().size() == 0) {
                // create if cleared
                shortcutManager.systemManager.setDynamicShortcuts(shortcutManager.getDefaultShortcuts());
            }
        }
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        prefs.edit();
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

        // Exceptions from the push SDK setup are swallowed, so a failure there does not abort
        // onCreate.
        try {
            OneSignal.Builder builder = OneSignal.startInit(this);
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.unsubscribeWhenNotificationsAreDisabled(true);
            builder.init();
        } catch (Exception e) {
        }

    }

    public static Context getContext() {
        return appInstance;
    }

    public static String getResourceString(int resId) {
        return appInstance.getResources().getString(resId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ResourceReleaser.release();
    }

    public void fetchAds(){
        ads.clear();
        RequestParams params=new RequestParams((Map) null);
        params.put("packagename",getApplicationContext().getPackageName());
       // The address passes through adServiceUrl, so a stored base address replaces the scheme and
       // host.
       httpClient.post(adServiceUrl(this, "https://ads.example/localadservice/getalladsnew.php"),params,new AppConfigHandler(this));
    }

    /**
     * Key in the "MY_PREFS_NAME" preferences of the ad service's base address (scheme, host and
     * port, e.g. "http://127.0.0.1:8080"). When it is unset or empty the given url is used as is.
     */
    public static final String AD_SERVICE_BASE_PREF = "ad_service_base_url";

    /**
     * Returns url with its scheme, host and port replaced by the base address stored under
     * AD_SERVICE_BASE_PREF; read at each request, so a change applies to the next one.
     */
    public static String adServiceUrl(Context context, String url) {
        String base = context.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString(AD_SERVICE_BASE_PREF, "");
        if (base == null || base.isEmpty()) {
            return url;
        }
        String path = url.substring(url.indexOf('/', url.indexOf("://") + 3));
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
    }

    /**
     * Storing a callback triggers a fetch at once, and each call clears the ads list and sends a
     * new request.
     */
    public void setCallback(Callback callback){
        this.callback=callback;
        fetchAds();
    }

}
