/*
 * Exercises the music browser MainActivity together with MusicService on Robolectric. Setup writes
 * audio files that ShadowMediaPlayer knows as 30 seconds long; tests open the screen, walk folders
 * by tapping rows and breadcrumb views, and read back the visible rows, crumb texts, song title
 * and play/pause drawable. A tapped file or the button starts a service intent that the test hands
 * to a ServiceController itself, so the service field holds the running service and tearDown
 * destroys it.
 */
package com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service.MusicService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.Host;

/** The music tab: the audio player screen, its crumbs, and MusicService playing a tapped file. */
@RunWith(RobolectricTestRunner.class)
public class MusicTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MusicService> service;

    @Before
    public void setUp() throws Exception {
        Host.grantPermissions(app);
        // The file under .cache and notes.txt let the row checks show that hidden folders and
        // non-audio files are left out.
        for (String rel : new String[] {"Music/intro.mp3", "Music/Rock/one.mp3", "Music/Rock/Two.MP3", "Music/.cache/hidden.mp3"}) {
            song(rel);
        }
        Host.storage("Music/notes.txt").createNewFile();
    }

    @After
    public void tearDown() {
        // Only tests that started playback built a service.
        if (service != null) service.destroy();
    }

    @Test
    public void theMusicTabOpensThePlayerOnceTheGrantIsSaved() {
        Host.installMediaStore();
        MainActivity_mini main = Robolectric.buildActivity(MainActivity_mini.class).setup().get();
        idle();
        // With no saved grant the first tap on the third bar starts no music screen.
        main.findViewById(R.id.linearLayoutBar3).performClick();
        idle();
        assertNull(nextMusicScreen(main));
        // The grant is delivered by hand with the screen's own request code.
        main.onRequestPermissionsResult(main.permissionRequestCode,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        main.findViewById(R.id.linearLayoutBar3).performClick();
        idle();
        // Builds the music screen from the intent the main screen started.
        MainActivity music = Robolectric.buildActivity(MainActivity.class, nextMusicScreen(main)).setup().get();
        // The root crumb is Storage, and the root lists only the Music folder.
        assertEquals(Arrays.asList("Storage"), crumbs(music));
        assertEquals(Arrays.asList("Music/"), rows(music));
        assertEquals("Nothing playing", music.songTitle.getText().toString());
    }

    @Test
    public void aFolderIsWalkedIntoAndLeftByTheCrumbsAndBack() {
        MainActivity music = openMusic();
        // Folder rows end in a slash and come before files; .cache and notes.txt are absent.
        tapRow(music, "Music/");
        assertEquals(Arrays.asList("Rock/", "intro.mp3"), rows(music));
        tapRow(music, "Rock/");
        assertEquals(Arrays.asList("Storage", "\u203A  Music", "\u203A  Rock"), crumbs(music));
        // Files sort by name regardless of case.
        assertEquals(Arrays.asList("one.mp3", "Two.MP3"), rows(music));
        // Tapping crumb 1 (Music) returns to that level and drops the Rock crumb.
        music.breadCrumbs.childFrame.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Storage", "\u203A  Music"), crumbs(music));
        assertEquals(Arrays.asList("Rock/", "intro.mp3"), rows(music));
        // Back goes up one folder; at the top it finishes.
        music.onBackPressed();
        assertEquals(Arrays.asList("Music/"), rows(music));
        assertFalse(music.isFinishing());
        music.onBackPressed();
        assertTrue(music.isFinishing());
    }

    @Test
    public void aTappedFilePlaysAndTheButtonPausesAndResumes() {
        MainActivity music = openMusic();
        tapRow(music, "Music/");
        tapRow(music, "Rock/");
        assertShows(music, "Nothing playing", false);
        tapRow(music, "one.mp3");
        // Robolectric does not run started services, so the test builds MusicService from the
        // started intent and delivers the command itself.
        service = Robolectric.buildService(MusicService.class, nextService(music)).create().startCommand(0, 1);
        assertShows(music, "one.mp3", true);
        assertEquals(DataSource.toDataSource(Host.storage("Music/Rock/one.mp3").getPath()), shadowOf(service.get().mediaPlayer).getDataSource());
        tapButton(music);
        assertShows(music, "one.mp3", false);
        tapButton(music);
        assertShows(music, "one.mp3", true);
        // Past the 30 s length set in song, playback has ended and the screen shows paused.
        idleFor(30000);
        assertShows(music, "one.mp3", false);
    }

    @Test
    public void theIconFollowsQuickTapsMidAnimation() {
        MainActivity music = openMusic();
        tapRow(music, "Music/");
        tapRow(music, "intro.mp3");
        service = Robolectric.buildService(MusicService.class, nextService(music)).create().startCommand(0, 1);
        assertShows(music, "intro.mp3", true);
        // Three taps 100 ms apart, less than the 300 ms assertShows waits, land mid-animation; an
        // odd count must end paused.
        for (int taps = 1; taps <= 3; taps++) {
            music.playPauseButton.performClick();
            service.withIntent(nextService(music)).startCommand(0, 1);
            idleFor(100);
        }
        assertShows(music, "intro.mp3", false);
        tapButton(music);
        assertShows(music, "intro.mp3", true);
    }

    @Test
    public void theCrumbsOutliveRecreationThroughTheirParcel() {
        MainActivity music = openMusic();
        tapRow(music, "Music/");
        tapRow(music, "Rock/");
        Bundle saved = new Bundle();
        music.onSaveInstanceState(saved);
        // The bundle goes through a real Parcel so the crumbs must survive being written and read.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // Without the test class loader the restored bundle could not unparcel the app's own
        // Parcelable types.
        restored.setClassLoader(getClass().getClassLoader());
        parcel.recycle();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(restored).get();
        assertEquals(Arrays.asList("Storage", "\u203A  Music", "\u203A  Rock"), crumbs(again));
        assertEquals(Arrays.asList("one.mp3", "Two.MP3"), rows(again));
        // Crumb 0 returns to the storage root.
        again.breadCrumbs.childFrame.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Music/"), rows(again));
    }

    /** An audio file in external storage (any bytes), known to the media framework as 30 s long. */
    private static void song(String rel) throws Exception {
        File file = Host.storage(rel);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        // MediaInfo(30000, 0) gives 30 s length and no preparation delay, so playback can end
        // within the play test's 30 s idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** The music screen as the tab opens it (the intent carries nothing). */
    private MainActivity openMusic() {
        MainActivity music = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle();
        return music;
    }

    private static Intent nextMusicScreen(Activity activity) {
        Intent next;
        // Drains started activities, skipping any other screen, and returns the first music screen
        // intent, or null when none was started.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) return next;
        }
        return null;
    }

    private static Intent nextService(MainActivity music) {
        Intent next = shadowOf(music).getNextStartedService();
        // Fails at once if something other than MusicService was started.
        assertEquals(MusicService.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private void tapButton(MainActivity music) {
        music.playPauseButton.performClick();
        // A press reaches the player only once the test delivers the service intent.
        service.withIntent(nextService(music)).startCommand(0, 1);
    }

    private static void tapRow(MainActivity music, String text) {
        layOut(music);
        // Positions count visible children, so the row must fit on the 1920 px screen.
        int position = rows(music).indexOf(text);
        assertTrue(text, position >= 0);
        music.listView.performItemClick(music.listView.getChildAt(position), position, position);
        idle();
    }

    /** The shown title and button: the pause bars (progress 0) while playing, the play triangle (1) otherwise. */
    private void assertShows(MainActivity music, String title, boolean playing) {
        // Lets the icon animation settle before its progress is read.
        idleFor(300);
        assertEquals(title, music.songTitle.getText().toString());
        // With no service built, nothing counts as playing.
        assertEquals(playing, service != null && service.get().mediaPlayer.isPlaying());
        assertEquals(playing ? 0f : 1f, music.pauseDrawable.progress, 0f);
    }

    private static List<String> rows(MainActivity music) {
        layOut(music);
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so rows below the 1920 px screen would be missed.
        for (int i = 0; i < music.listView.getChildCount(); i++) {
            out.add(((TextView) music.listView.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static List<String> crumbs(MainActivity music) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < music.breadCrumbs.childFrame.getChildCount(); i++) {
            // Each crumb is a TextView child of childFrame; deeper crumbs carry the › separator
            // before the folder name.
            out.add(((TextView) music.breadCrumbs.childFrame.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static void layOut(MainActivity music) {
        View root = music.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        // Runs only tasks due now; idleFor advances the clock so delayed ones run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
