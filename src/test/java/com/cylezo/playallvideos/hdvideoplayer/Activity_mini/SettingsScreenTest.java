/*
 * Opens the settings activity, changes one preference through its list row or dialog, then checks
 * the summary after reopening and the player or service behaviour that reads the choice. The tests
 * that feed the player call restart() after the change and before opening it, so values reach the
 * player through a reloaded FileCopier cache, as in a new process. Player state is reset before
 * every test. The last test loads the app config from a local ad service and waits for it before
 * opening the privacy entry.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.PlayerSteps;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.listeners.AdConfig;
import app.model.VideoItem;
import app.music.FileCopier;
import app.video.media.core.player.MediaSystem;
import standin.AdService;
import standin.Host;

/** The settings screen: each choice is kept, survives a restart and reaches the part of the app that reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingActivity_mini screen;
    private PreferenceFragment fragment;

    @Before
    public void setUp() {
        PlayerSteps.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void open() {
        screen = Robolectric.buildActivity(SettingActivity_mini.class).setup().get();
        idle();
        // The screen uses the framework fragment manager and a PreferenceFragment, so the fragment
        // is looked up there once the looper has run.
        fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Preference pref(String key) {
        return fragment.findPreference(key);
    }

    private Preference pref(int keyRes) {
        return pref(screen.getString(keyRes));
    }

    private boolean checked(int keyRes) {
        return ((TwoStatePreference) pref(keyRes)).isChecked();
    }

    /** Taps the preference's row in the settings list. */
    private void tap(Preference preference) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter rows = fragment.getPreferenceScreen().getRootAdapter();
        // Finds the adapter row holding this very preference object and clicks its position; the
        // ListView counts header views before adapter rows, so the header count is added.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == preference) list.performItemClick(null, i + list.getHeaderViewsCount(), 0);
        }
        idle();
    }

    private void tap(int keyRes) {
        tap(pref(keyRes));
    }

    /** Picks the row of the orientation list's dialog. */
    private void chooseOrientation(int row) {
        tap(R.string.list_pref_video_screen_orientation);
        // clickOnItem picks a row of the list dialog the preference opens; row 0 shows as
        // Landscape.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(row);
        idle();
    }

    /** What a new process does: the cache is gone and MyApp.onCreate loads it again. */
    private void restart() {
        FileCopier.sSettingsCache = null;
        FileCopier.loadSettings(app);
    }

    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static ArrayList<VideoItem> videos(long ms, String... names) throws Exception {
        return PlayerSteps.videos(ms, names);
    }

    @Test
    public void orientationListShowsTheChoiceAndThePlayerTurnsToIt() throws Exception {
        open();
        assertEquals("Auto rotate", pref(R.string.list_pref_video_screen_orientation).getSummary());
        chooseOrientation(0);
        assertEquals("Landscape", pref(R.string.list_pref_video_screen_orientation).getSummary());
        restart();
        ActivityController<VideoViewActivity_mini> player = PlayerSteps.open(videos(60000, "a.mp4"), 0);
        // The choice made before restart reaches the player, which requests landscape; reopening
        // shows the summary was saved too.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.get().getRequestedOrientation());
        open();
        assertEquals("Landscape", pref(R.string.list_pref_video_screen_orientation).getSummary());
    }

    @Test
    public void resumeOffStartsAVideoFromTheBeginning() throws Exception {
        ArrayList<VideoItem> list = videos(60000, "a.mp4");
        // 20000 ms of saved progress would let the player resume there; with the switch off it
        // must start at 0, within 300 ms.
        FileCopier.saveProgress(app, list.get(0).thumbnail, 20000);
        open();
        assertTrue(checked(R.string.switch_pref_resume_video_last_played));
        tap(R.string.switch_pref_resume_video_last_played);
        assertFalse(checked(R.string.switch_pref_resume_video_last_played));
        restart();
        PlayerSteps.open(list, 0);
        assertEquals(0, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
    }

    @Test
    public void hideControlsOffKeepsTheControlsOnTaps() throws Exception {
        open();
        tap(R.string.switch_pref_hide_control_on_touch);
        assertFalse(checked(R.string.switch_pref_hide_control_on_touch));
        restart();
        PlayerSteps.open(videos(60000, "a.mp4"), 0);
        // a tap on the video shows hidden controls and hides shown ones, unless the switch is off
        PlayerSteps.drag(100, 100, 0, 0);
        PlayerSteps.drag(100, 100, 0, 0);
        // Two zero-length drags count as two taps; with the switch off the bottom controls are
        // still visible after both.
        assertEquals(View.VISIBLE, PlayerSteps.player().bottomContainer.getVisibility());
    }

    @Test
    public void autoPlayNextOffClosesThePlayerAtTheEnd() throws Exception {
        open();
        tap(R.string.auto_play_next_video);
        assertFalse(checked(R.string.auto_play_next_video));
        restart();
        ActivityController<VideoViewActivity_mini> player = PlayerSteps.open(videos(3000, "a.mp4", "b.mp4"), 0);
        // Both videos last 3000 ms, so 3500 ms runs past the end of the first; after surface() the
        // activity is finishing and no player remains, though b.mp4 was next.
        PlayerSteps.idle(3500);
        PlayerSteps.surface();
        assertTrue(player.get().isFinishing());
        assertNull(PlayerSteps.player());
    }

    @Test
    public void backgroundPlayOnHandsTheVideoToTheServiceOnBack() throws Exception {
        open();
        assertFalse(checked(R.string.bg_play_video));
        // Switched on without restart(); back in the player then starts SongService.
        tap(R.string.bg_play_video);
        assertTrue(checked(R.string.bg_play_video));
        assertEquals("Background Playback Enabled", ShadowToast.getTextOfLatestToast());
        ActivityController<VideoViewActivity_mini> player = PlayerSteps.open(videos(60000, "a.mp4"), 0);
        player.get().onBackPressed();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SongService.class.getName(), service.getComponent().getClassName());
        open();
        assertTrue(checked(R.string.bg_play_video));
    }

    @Test
    public void resetPutsTheDefaultsBack() {
        open();
        chooseOrientation(1);
        tap(R.string.switch_pref_resume_video_last_played);
        tap(R.string.switch_pref_hide_control_on_touch);
        tap(R.string.auto_play_next_video);
        tap(R.string.bg_play_video);
        Toolbar toolbar = screen.findViewById(R.id.toolbar_setting);
        toolbar.getMenu().performIdentifierAction(R.id.action_reset, 0);
        idle();
        // After reset the preference screen holds two top-level entries.
        assertEquals(2, fragment.getPreferenceScreen().getPreferenceCount());
        assertEquals("Auto rotate", pref(R.string.list_pref_video_screen_orientation).getSummary());
        assertTrue(checked(R.string.switch_pref_resume_video_last_played) && checked(R.string.switch_pref_hide_control_on_touch)
                && checked(R.string.auto_play_next_video));
        // background play is kept in another file, which the reset leaves
        assertTrue(checked(R.string.bg_play_video));
        // The cache holds 2 right after reset, the value behind the Auto rotate summary, so reset
        // updates the cache as well as the saved file.
        assertEquals(2, FileCopier.getSettingsCache().get("VIDEO_SCREEN_ORIENTATION"));
        restart();
        // The defaults passed are false, so true results come from saved values, not fallbacks.
        assertTrue(FileCopier.getBooleanSetting("RESUME_LAST_PLAYED", false) && FileCopier.getBooleanSetting("HIDE_CONTROL_ON_TOUCH", false)
                && FileCopier.isAutoPlayNextEnabled());
        assertEquals(2, FileCopier.getSettingsCache().get("VIDEO_SCREEN_ORIENTATION"));
        assertTrue(app.getSharedPreferences("PROJECT_NAME", 0).getBoolean("checkbgplayer", false));
    }

    @Test
    public void vaultEntriesOpenThePasscodeScreen() {
        open();
        tap(pref("changepasscode"));
        Intent intent = next();
        assertEquals(PasscodeActivity_mini.class.getName(), intent.getComponent().getClassName());
        // Without the login flag the entry still opens the passcode screen, but without
        // ChangePasscode, and a toast asks for a PIN and security question first.
        assertFalse(intent.hasExtra("ChangePasscode"));
        assertEquals("First Set Pin Lock & Security Question", ShadowToast.getTextOfLatestToast());

        // isLogin in the checkbox file turns the entry into change mode: ChangePasscode is sent
        // and changepass is stored as true.
        app.getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
        tap(pref("changepasscode"));
        intent = next();
        assertEquals(PasscodeActivity_mini.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("ChangePasscode", false));
        assertTrue(app.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", false));

        // unhide sends no extras and resets changepass to false, clearing the flag left by the
        // previous tap.
        tap(pref("unhide"));
        intent = next();
        assertEquals(PasscodeActivity_mini.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getExtras());
        assertFalse(app.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", true));

        tap(pref("changesquestion"));
        intent = next();
        assertEquals(PasscodeActivity_mini.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("FromNewSetting", false));
    }

    @Test
    public void privacyPolicyOpensTheAddressOfTheAppConfig() throws Exception {
        // rateUrl is cleared so the loop below can tell when fetchAds has filled it.
        AdConfig.rateUrl = null;
        AdService ads = Host.startAdService(app);
        try {
            ((MyApp) app).fetchAds();
            // Polls up to 200 times 20 ms, about four seconds, idling the main looper each round
            // so work posted to it runs; it stops once rateUrl is set.
            for (int i = 0; i < 200 && AdConfig.rateUrl == null; i++) {
                Thread.sleep(20);
                idle();
            }
            open();
            tap(pref("privacypolicy"));
            Intent intent = next();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The link is the served base address plus /privacy.html.
            assertEquals(ads.base + "/privacy.html", intent.getDataString());
        } finally {
            // The ad service is stopped even when an assert fails.
            ads.stop();
        }
    }
}
