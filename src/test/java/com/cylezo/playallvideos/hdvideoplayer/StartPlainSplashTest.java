/*
 * Builds the plain splash through its full lifecycle and checks that it starts nothing at once,
 * then that after two seconds of main-looper time it has launched MainActivity_mini and is
 * finishing.
 */
package com.cylezo.playallvideos.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The plain splash without ads (`splace`): after its delay, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPlainSplashTest {
    @Test
    public void opensTheMainScreenAfterItsDelay() {
        splace splash = Robolectric.buildActivity(splace.class).setup().get();
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        // The main looper is paused under Robolectric, so the splash's delayed post runs only when
        // the test moves its clock forward.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity_mini.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
