package com.cylezo.playallvideos.hdvideoplayer.localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.model.AppConfigHandler;
import standin.AdService;
import standin.AdStandIn;

/** StartActivity (promoted-apps grid, install dialog, Start) and TapToStartActivity (native ad, Rate, More, Tap). */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private AdService ads;

    @Before
    public void setUp() throws Exception {
        ads = StartFlow.begin();
    }

    @After
    public void tearDown() {
        AdStandIn.failLoads = false;
        ads.stop();
    }

    /**
     * Waits up to 5 s for the adapter, then lays out the window so child rows exist.
     */
    private static RecyclerView grid(StartActivity start) throws InterruptedException {
        RecyclerView grid = start.findViewById(R.id.ad_recycle_view);
        StartFlow.until(() -> grid.getAdapter() != null, 5);
        StartFlow.layout(start);
        return grid;
    }

    @Test
    public void gridIsFilledFromTheAdService() throws Exception {
        StartActivity start = StartFlow.start(StartActivity.class, new Intent());
        RecyclerView grid = grid(start);
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_localad).getVisibility());
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("Music Player", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        // infoAdList is a static on StartActivity that holds the loaded apps.
        assertEquals("Audio Cutter", StartActivity.infoAdList.get(11).id);
        // This request path shows that the grid was filled from the service.
        assertTrue(ads.requests.contains("/localadservice/getalladsnew.php"));
    }

    @Test
    public void gridItemOpensTheInstallDialog() throws Exception {
        StartActivity start = StartFlow.start(StartActivity.class, new Intent());
        // Clicking the second row opens an AlertDialog whose message is that app's package name.
        grid(start).getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("com.example.promoted.photoeditor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button and one step later start the store page with ACTION_VIEW and a
        // market URI.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartFlow.idle();
        Intent store = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.promoted.photoeditor", store.getDataString());
    }

    @Test
    public void fewerThanTwelveAppsGiveNoGrid() throws Exception {
        // With eleven apps the promoted-apps section is GONE and the grid gets no adapter.
        ads.apps.remove(11);
        StartActivity start = StartFlow.start(StartActivity.class, new Intent());
        // Waits until the service has received a request, then gives two more steps so the reply
        // is handled.
        StartFlow.until(() -> ads.requests.size() > 0, 5);
        StartFlow.idle();
        StartFlow.idle();
        assertEquals(View.GONE, start.findViewById(R.id.ll_localad).getVisibility());
        assertNull(((RecyclerView) start.findViewById(R.id.ad_recycle_view)).getAdapter());
    }

    @Test
    public void configRetryIsNoFailureButARefusedAnswerIs() throws Exception {
        StartActivity start = StartFlow.start(StartActivity.class, new Intent());
        grid(start);
        View apps = start.findViewById(R.id.ll_localad);
        AppConfigHandler handler = new AppConfigHandler((MyApp) RuntimeEnvironment.getApplication());
        // A retry leaves the section visible, while a reply with success 0 hides it.
        handler.onRetry(1);
        assertEquals(View.VISIBLE, apps.getVisibility());
        handler.onSuccess(200, null, new JSONObject("{\"success\":0}"));
        assertEquals(View.GONE, apps.getVisibility());
    }

    @Test
    public void startAndTapReachTheMainScreenThroughTheirInterstitials() throws Exception {
        ads.config.put("check_ad", "admob");
        // StartActivity is built from the splash hand-over intent.
        StartActivity start = StartFlow.start(StartActivity.class, StartFlow.splash());
        // Start is clicked only after the interstitial has loaded, so the click shows the ad and
        // starts nothing yet.
        StartFlow.until(() -> start.mInterstitialAd.isLoaded(), 5);
        start.findViewById(R.id.start_button).performClick();
        assertNull("the interstitial shows first", Shadows.shadowOf(start).getNextStartedActivity());
        // Within 2 s the interstitial is done and the tap screen is started.
        Intent tapIntent = StartFlow.next(start, 2);
        assertEquals(TapToStartActivity.class.getName(), tapIntent.getComponent().getClassName());

        TapToStartActivity tap = StartFlow.start(TapToStartActivity.class, tapIntent);
        FrameLayout placeholder = tap.findViewById(R.id.fl_adplaceholder);
        StartFlow.until(() -> placeholder.getChildCount() > 0, 2);
        // With admob, the native ad on this screen is an app install view.
        NativeAppInstallAdView appInstall = (NativeAppInstallAdView) placeholder.getChildAt(0);
        assertEquals("Sponsored app", ((TextView) appInstall.getHeadlineView()).getText().toString());
        tap.findViewById(R.id.tap_rate).performClick();
        // Rate opens the store page of the app's own package.
        assertEquals("market://details?id=com.cylezo.playallvideos.cylezo", Shadows.shadowOf(tap).getNextStartedActivity().getDataString());
        tap.findViewById(R.id.tap_more).performClick();
        // More opens a page on the service's base URL; it is started from the application context,
        // so it is read from the application's shadow.
        assertEquals(ads.base + "/more.html", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        StartFlow.until(() -> tap.mInterstitialAd.isLoaded(), 2);
        tap.findViewById(R.id.tap_start).performClick();
        assertNull("the interstitial shows first", Shadows.shadowOf(tap).getNextStartedActivity());
        Intent main = StartFlow.next(tap, 2);
        assertEquals(MainActivity_mini.class.getName(), main.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tapScreenShowsTheFacebookNativeAdElseABanner() throws Exception {
        ads.config.put("check_ad", "fb");
        Intent tapIntent = new Intent(RuntimeEnvironment.getApplication(), TapToStartActivity.class);
        // The splash runs first and hands over to StartActivity; the tap screen is then opened
        // directly.
        assertEquals(StartActivity.class.getName(), StartFlow.splash().getComponent().getClassName());
        TapToStartActivity tap = StartFlow.start(TapToStartActivity.class, tapIntent);
        LinearLayout container = tap.findViewById(R.id.native_ad_container);
        StartFlow.until(() -> container.getChildCount() > 0, 2);
        // With fb, the Facebook native ad layout is inflated into the container.
        assertNotNull(container.findViewById(R.id.native_ad_title));
        // When ad loads fail, the same screen shows an AdMob banner AdView instead.
        AdStandIn.failLoads = true;
        TapToStartActivity failed = StartFlow.start(TapToStartActivity.class, tapIntent);
        LinearLayout failedContainer = failed.findViewById(R.id.native_ad_container);
        StartFlow.until(() -> failedContainer.getChildCount() > 0, 2);
        assertTrue(failedContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
