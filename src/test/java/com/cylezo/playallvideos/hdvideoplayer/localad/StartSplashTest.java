/*
 * Runs the splash screen under Robolectric against the local ad service that setUp gets from
 * StartFlow.begin and tearDown stops. Each test sets up what the splash will find before building
 * Splace_Activity: the served check_ad value, the granted permissions, or the stored service
 * address. It then reads the intent the splash starts through StartFlow.next and checks which path
 * handed over. That path is the timer (resumeReady set, at least 6.5 s later), the closing of the
 * chosen interstitial, or nothing at all when storage permission is denied. The first test also
 * follows the hand-over through StartActivity, TapToStartActivity and the exit dialogs.
 */
package com.cylezo.playallvideos.hdvideoplayer.localad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.AdService;
import standin.Host;

/** The splash Splace_Activity: permission, config request, and its hand-over to StartActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashTest {
    /**
     * Set before each test by StartFlow.begin; tests change its config before the splash asks for
     * it and read its request log afterwards.
     */
    private AdService ads;

    @Before
    public void setUp() throws Exception {
        ads = StartFlow.begin();
    }

    @After
    public void tearDown() {
        ads.stop();
    }

    @Test
    public void unknownNetworkHandsOverByTheTimerAndSkipsTheAds() throws Exception {
        // Put before the splash is built, so the config the splash later requests already carries
        // it.
        ads.config.put("check_ad", "none");
        Host.grantPermissions(RuntimeEnvironment.getApplication());
        long started = System.currentTimeMillis();
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        Intent next = StartFlow.next(splash, 10);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the timer task hands over", splash.resumeReady);
        // 6500 ms is checked rather than 7000, leaving some margin below the 7 s timer that the
        // last test names.
        assertTrue(System.currentTimeMillis() - started >= 6500);
        StartFlow.until(splash::isFinishing, 1); // the timer thread finishes just after it hands over
        assertTrue(splash.isFinishing());
        // The served config is parsed into the static adList: check_ad is the value put above, and
        // fbinter12 comes unchanged from the service's data.
        assertEquals("none", Splace_Activity.adList.get(0).check_ad);
        assertEquals("fb-inter-12", Splace_Activity.adList.get(0).fbinter12);
        // With no known network, Start and Tap go straight on instead of doing nothing.
        StartActivity start = StartFlow.start(StartActivity.class, next);
        start.findViewById(R.id.start_button).performClick();
        Intent tap = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(TapToStartActivity.class.getName(), tap.getComponent().getClassName());
        TapToStartActivity tapScreen = StartFlow.start(TapToStartActivity.class, tap);
        tapScreen.findViewById(R.id.tap_start).performClick();
        assertEquals(MainActivity_mini.class.getName(), Shadows.shadowOf(tapScreen).getNextStartedActivity().getComponent().getClassName());
        // ... and the exit sheet's Yes opens the final dialog at once.
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.final_yes));
    }

    @Test
    public void handsOverWhenTheSplashInterstitialCloses() throws Exception {
        for (String network : new String[]{"admob", "fb"}) {
            // adList is static, so it is emptied before each network's splash; otherwise the admob
            // run's entry would still be there for the fb run.
            Splace_Activity.adList.clear();
            ads.config.put("check_ad", network);
            Host.grantPermissions(RuntimeEnvironment.getApplication());
            Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
            Intent next = StartFlow.next(splash, 5);
            assertEquals(network, StartActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(network + ": not by the timer", splash.resumeReady);
            assertTrue(splash.isFinishing());
            if (network.equals("admob")) {
                // Only the interstitial of the configured network is created; the other field
                // stays null.
                assertNotNull(splash.mInterstitialAdMob);
                assertNull(splash.mInterstitialAd);
            } else {
                assertNotNull(splash.mInterstitialAd);
                assertNull(splash.mInterstitialAdMob);
            }
            assertFalse("shown, so no longer loaded", network.equals("admob") ? splash.mInterstitialAdMob.isLoaded() : splash.mInterstitialAd.isAdLoaded());
        }
    }

    @Test
    public void deniedStoragePermissionClosesTheApp() throws Exception {
        // Unlike the other tests, no permissions are granted here, so setup asks for both storage
        // permissions.
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // One denial out of the two is enough to finish the splash.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        // The splash timer is never created, so nothing can hand over later.
        assertNull(splash.splashTimer);
        // The pause gives any config request time to reach the local service; the empty request
        // log then shows that none was sent.
        Thread.sleep(300);
        assertTrue(ads.requests.isEmpty());
        // The one started intent is the system permission request, which Robolectric records as a
        // started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Shadows.shadowOf(splash).getNextStartedActivity().getAction());
        assertNull("nothing after the system's permission dialog", Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedConfigRequestStillHandsOver() throws Exception {
        // Binding port 0 makes the system pick a free loopback port, and closing the socket at
        // once leaves an address where connections are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // This is the same preference that Host.startAdService writes, so the app's requests go to
        // the closed port instead of the running service.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit()
                .putString(MyApp.AD_SERVICE_BASE_PREF, "http://127.0.0.1:" + closedPort).commit();
        Host.grantPermissions(RuntimeEnvironment.getApplication());
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        Intent next = StartFlow.next(splash, 5);
        assertNotNull("handed over before the 7 s timer", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // With resumeReady false and adList empty, the hand-over followed the failed request, not
        // the timer, and no config was parsed.
        assertFalse(splash.resumeReady);
        assertTrue(Splace_Activity.adList.isEmpty());
    }
}
