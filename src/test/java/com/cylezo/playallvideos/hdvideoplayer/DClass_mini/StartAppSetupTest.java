/*
 * Checks what MyApp sets up when Robolectric starts the application: its static context and
 * preferences handle point at the application and its "MY_PREFS_NAME" store, and the theme store
 * gets the primary colour, a separate dark primary and the accent, and is marked configured. A
 * second onCreate must keep a colour changed in the meantime, and onTerminate must return
 * normally.
 */
package com.cylezo.playallvideos.hdvideoplayer.DClass_mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.cylezo.playallvideos.cylezo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyApp's set-up at process start. */
@RunWith(RobolectricTestRunner.class)
public class StartAppSetupTest {
    @Test
    public void firstRunWritesTheThemeColoursOnceAndTeardownReturns() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getContext());
        assertSame(app.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE), MyApp.prefs);
        SharedPreferences theme = app.getSharedPreferences("[[kabouzeid_app-theme-helper]]", Context.MODE_PRIVATE);
        int primary = ContextCompat.getColor(app, R.color.colorPrimary);
        assertEquals(primary, theme.getInt("primary_color", 0));
        // The fallback is the primary itself, so the check fails both when the dark colour equals
        // the primary and when it is missing.
        assertNotEquals(primary, theme.getInt("primary_color_dark", primary));
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), theme.getInt("accent_color", 0));
        assertTrue(theme.getBoolean("is_configured", false));
        // commit writes at once, so the changed colour is stored before the second start runs.
        theme.edit().putInt("primary_color", 0xFF123456).commit();
        app.onCreate();
        assertEquals("a later start keeps the chosen colour", 0xFF123456, theme.getInt("primary_color", 0));
        app.onTerminate();
    }
}
