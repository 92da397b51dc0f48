package com.cylezo.playallvideos.hdvideoplayer.localad;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ads.listeners.AdConfig;
import standin.AdService;
import standin.AdStandIn;
import standin.Host;

/** Shared steps of the start tests (not a test): a fresh ad service and waiting for the app's real threads and looper. */
final class StartFlow {
    private StartFlow() {
    }

    /** Resets the process-wide state the start screens keep in statics, and starts the ad service. */
    static AdService begin() throws Exception {
        Splace_Activity.adList.clear();
        AdStandIn.failLoads = false;
        AdConfig.enabled = true;
        return Host.startAdService(RuntimeEnvironment.getApplication());
    }

    /** Lets the app's threads (HTTP, timer) run and the main looper's clock pass until `activity` starts the next screen. */
    static Intent next(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            idle();
        }
        return null;
    }

    /** One step: 50 ms of real time for the background threads, 250 ms of the main looper's clock. */
    static void idle() throws InterruptedException {
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Waits until `done` holds, at most `seconds`. */
    static void until(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) idle();
    }

    /** Runs the launcher with the storage permissions granted until it hands over; returns the hand-over. */
    static Intent splash() throws InterruptedException {
        Host.grantPermissions(RuntimeEnvironment.getApplication());
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        Intent next = next(splash, 10);
        if (splash.splashTimer != null) splash.splashTimer.cancel();
        return next;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Measures and lays out the window, so list rows exist. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
