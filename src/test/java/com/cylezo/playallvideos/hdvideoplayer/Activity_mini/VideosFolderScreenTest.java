/*
 * Drives the folder screen FolderInVideo_mini through the helpers imported from VideosRig. Each
 * test builds a device and video files, opens the screen on one folder, then acts through the
 * toolbar menu, row taps, long presses and the selection bar. Results are read back from the
 * action bar, the rows, the intents the screen starts, shared preferences and the files on disk.
 * The sort choice, shuffle flag, login flag and hidden-path list live in preferences, so a value
 * set in one step is what later steps and a reopened screen see.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static app.folders.ui.VideosRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.listeners.AdEntry;
import app.model.VideoItem;
import app.music.FileCopier;
import app.storage.ListPrefs;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class VideosFolderScreenTest {
    /**
     * The screen under test; tests reassign it to reopen a folder, which lists the folder again
     * under the stored sort order.
     */
    private FolderInVideo_mini screen;
    /**
     * The Movies files, kept so tests can compare their paths with the intents sent and check
     * whether each still exists.
     */
    private File a, b, d;

    /** Movies: a (longest, smallest, oldest), b (newest, biggest), d; DCIM: one video. */
    private void movies(boolean passcode) throws Exception {
        // In the hide tests, passing true lets hiding go ahead with no passcode screen; with false
        // the first hide opens PasscodeActivity_mini.
        device(passcode);
        // Arguments are path, length in ms, size and date: 3_725_000 ms shows as 1:02:05 in the
        // row, and the size and date sorts below follow the third and fourth numbers.
        a = video("Movies/a.mp4", 3_725_000, 1000, 1_600_000_100L);
        b = video("Movies/b.mp4", 65_000, 3000, 1_600_000_300L);
        d = video("Movies/d.mp4", 2_000, 2000, 1_600_000_200L);
        // A video outside Movies, so three rows on the Movies screen show the list is limited to
        // its folder; its extension is upper case.
        video("DCIM/c.MP4", 1_000, 0, 1_600_000_000L);
        screen = folderScreen("Movies");
    }

    /**
     * Names of the rows in the order shown.
     */
    private List<String> shown() {
        return names(screen.recyclerView);
    }

    private void menu(int id) {
        // Selects the item through the shadow as a toolbar tap would; the idle that follows lets a
        // dialog or started activity be read.
        shadowOf(screen).clickMenuItem(id);
        idle();
    }

    private void sortBy(int choice) {
        menu(R.id.action_sort_by);
        AlertDialog dialog = (AlertDialog) dialog();
        // The checked row must equal the choice stored under FolderInAllvideos, so the dialog
        // opens on the order last used.
        assertEquals(FileCopier.getConnectPref(screen, "FolderInAllvideos"), dialog.getListView().getCheckedItemPosition());
        // Clicking an item of the single-choice list is what applies the sort.
        dialog.getListView().performItemClick(null, choice, choice);
        idle();
    }

    @Test
    public void opensWithTheFolderTitleCountAndVideos() throws Exception {
        movies(false);
        assertEquals("Movies", screen.getSupportActionBar().getTitle());
        // Plural form for three; the single DCIM video below gets the singular "1 video".
        assertEquals("3 video(s)", screen.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("a.mp4 1:02:05 1.2 KB", "b.mp4 01:05 3.2 KB", "d.mp4 00:02 2.2 KB"), rows(screen.recyclerView));
        assertEquals(View.VISIBLE, screen.shufflePlayLayout.getVisibility());
        screen = folderScreen("DCIM");
        assertEquals("1 video", screen.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("c.MP4 00:01 244.0 B"), rows(screen.recyclerView));
        // With one video Shuffle Play is hidden.
        assertEquals(View.GONE, screen.shufflePlayLayout.getVisibility());
    }

    @Test
    public void sortsByEachOrderAndKeepsIt() throws Exception {
        movies(false);
        // Choice 1 sorts by length, shortest first: d 2 s, b 65 s, a 3725 s.
        sortBy(1);
        assertEquals(Arrays.asList("d.mp4", "b.mp4", "a.mp4"), shown());
        // Choice 2 follows the third video argument upward: a 1000, d 2000, b 3000.
        sortBy(2);
        assertEquals(Arrays.asList("a.mp4", "d.mp4", "b.mp4"), shown());
        // Choice 3 puts the newest date first: b ...300, d ...200, a ...100.
        sortBy(3);
        assertEquals(Arrays.asList("b.mp4", "d.mp4", "a.mp4"), shown());
        // The reopened screen keeps choice 3, read back from preferences.
        screen = folderScreen("Movies");
        assertEquals(Arrays.asList("b.mp4", "d.mp4", "a.mp4"), shown());
        sortBy(0);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "d.mp4"), shown());
    }

    @Test
    public void tapPlaysAndPlayAllShuffles() throws Exception {
        movies(false);
        // Tapping row 2 (d) sends its path, its index and the whole list in shown order, and
        // stores a non-shuffled play under PROJECT_NAME.
        tap(screen.recyclerView, 2);
        Intent play = started(screen, VideoViewActivity_mini.class);
        assertEquals(d.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(2, play.getIntExtra("posss", -1));
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "d.mp4"), names((List<VideoItem>) play.getSerializableExtra("videoList")));
        assertFalse(screen.getSharedPreferences("PROJECT_NAME", 0).getBoolean("shufflevideoplay", true));

        screen.shufflePlayLayout.performClick();
        play = started(screen, VideoViewActivity_mini.class);
        List<VideoItem> list = (List<VideoItem>) play.getSerializableExtra("videoList");
        // A shuffled list can come in any order, so only the start index pointing at the sent path
        // and the set of names are checked.
        assertEquals(list.get(play.getIntExtra("posss", -1)).thumbnail, play.getStringExtra("videoItem"));
        List<String> names = new ArrayList<>(names(list));
        names.sort(null);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "d.mp4"), names);
        assertTrue(screen.getSharedPreferences("PROJECT_NAME", 0).getBoolean("shufflevideoplay", false));
    }

    @Test
    public void folderAndRowTapsActWhenTheFirstAdEntryNamesAnotherNetwork() throws Exception {
        device(false);
        a = video("Movies/a.mp4", 3_725_000, 1000, 1_600_000_100L);
        // An entry with check_ad "unity" is added to Splace_Activity.adList before the screen
        // opens; the row tap must still start the player with a's path.
        AdEntry other = new AdEntry();
        other.check_ad = "unity";
        Splace_Activity.adList.add(other);
        screen = folderScreen("Movies");
        tap(screen.recyclerView, 0);
        assertEquals(a.getAbsolutePath(), started(screen, VideoViewActivity_mini.class).getStringExtra("videoItem"));
    }

    @Test
    public void aTapAfterShufflePlayPlaysTheRowItShows() throws Exception {
        movies(false);
        // the shuffle is random, so it is pressed several times
        for (int i = 0; i < 8; i++) {
            screen.shufflePlayLayout.performClick();
            // Drains the shuffle's player intent so the next check sees the one from the tap.
            started(screen, VideoViewActivity_mini.class);
            // Row 2 must still be d: shuffling changes only the list sent to the player, not the
            // rows shown.
            tap(screen.recyclerView, 2);
            assertEquals(d.getAbsolutePath(), started(screen, VideoViewActivity_mini.class).getStringExtra("videoItem"));
        }
    }

    @Test
    public void selectionBarSelectsSharesAndDeletes() throws Exception {
        movies(false);
        // A long press enters selection with row 0 selected and shows the bottom bar.
        longPress(screen.recyclerView, 0);
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        // In selection mode a tap toggles the row instead of playing, so two are selected and
        // nothing starts.
        tap(screen.recyclerView, 2);
        assertEquals(2, screen.videoAdapter.getSelectedCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.shareLayout.performClick();
        // Share starts a chooser; the send intent is its EXTRA_INTENT, carrying file URIs of a and
        // d in list order.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Arrays.asList(Uri.fromFile(a), Uri.fromFile(d)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(0, screen.videoAdapter.getSelectedCount());
        assertEquals(View.GONE, screen.bottomBar.getVisibility());

        longPress(screen.recyclerView, 1);
        // Select all toggles: the first press selects all three, the second clears them.
        screen.selectAllLayout.performClick();
        assertEquals(3, screen.videoAdapter.getSelectedCount());
        screen.selectAllLayout.performClick();
        assertEquals(0, screen.videoAdapter.getSelectedCount());
        longPress(screen.recyclerView, 0);
        longPress(screen.recyclerView, 1);
        // Delete asks first; only the positive button removes the files and rows and updates the
        // subtitle.
        screen.deleteLayout.performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists() || b.exists());
        assertEquals(Arrays.asList("d.mp4"), shown());
        assertEquals(View.GONE, screen.bottomBar.getVisibility());
        assertEquals("1 video", screen.getSupportActionBar().getSubtitle());
        // the last one deleted leaves the screen
        longPress(screen.recyclerView, 0);
        screen.deleteLayout.performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.exists());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hideSelectedMovesEachFileOnce() throws Exception {
        movies(false);
        // With no saved login, hide opens the passcode screen and leaves b in place.
        longPress(screen.recyclerView, 1);
        screen.hideLayout.performClick();
        started(screen, PasscodeActivity_mini.class);
        assertTrue(b.exists());
        // Marks the user logged in, as vaultSet does, so the next hide skips the passcode.
        screen.getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
        // b is still selected from before, so this adds d and the hide acts on both.
        longPress(screen.recyclerView, 2);
        screen.hideLayout.performClick();
        assertEquals("Successfully Hide Video", ShadowToast.getTextOfLatestToast());
        awaitHidden();
        assertFalse(b.exists() || d.exists());
        assertEquals(Arrays.asList("a.mp4"), shown());
        // oldPath lists each original path once, in selection order.
        assertTrue(Host.storage(".MyGallery/video/b.mp4").exists() && Host.storage(".MyGallery/video/d.mp4").exists());
        assertEquals(Arrays.asList(b.getAbsolutePath(), d.getAbsolutePath()), new ListPrefs(screen).getList("oldPath"));
        assertEquals(View.GONE, screen.bottomBar.getVisibility());
    }

    @Test
    public void hidingTheLastVideosLeavesNoCountOfThem() throws Exception {
        movies(true);
        longPress(screen.recyclerView, 0);
        screen.selectAllLayout.performClick();
        screen.hideLayout.performClick();
        awaitHidden();
        assertEquals(Arrays.asList(), shown());
        // Zero takes the plural form.
        assertEquals("0 video(s)", screen.getSupportActionBar().getSubtitle());
        // no Shuffle Play to press on an empty list
        assertEquals(View.GONE, screen.shufflePlayLayout.getVisibility());
    }

    @Test
    public void hideKeepsAnOriginalItCannotCopyAndAHiddenVideoOfTheSameName() throws Exception {
        movies(true);
        // blockedVault leaves the vault so the copy fails; b must then stay on disk, in the rows
        // and out of oldPath.
        File vault = blockedVault();
        longPress(screen.recyclerView, 1);
        screen.hideLayout.performClick();
        awaitHidden();
        assertTrue(b.exists());
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "d.mp4"), shown());
        assertEquals(Arrays.asList(), new ListPrefs(screen).getList("oldPath"));

        // Rebuilds the vault as a real folder holding a b.mp4 from before.
        vault.delete();
        vault.mkdirs();
        File earlier = new File(vault, "b.mp4"); // hidden earlier from another folder
        Files.write(earlier.toPath(), "earlier".getBytes());
        longPress(screen.recyclerView, 1);
        screen.hideLayout.performClick();
        awaitHidden();
        assertFalse(b.exists());
        assertEquals("earlier", new String(Files.readAllBytes(earlier.toPath())));
        // The name clash is resolved with the prefix 1_, leaving the earlier file's bytes
        // untouched.
        assertTrue(new File(vault, "1_b.mp4").exists());
        assertEquals(Arrays.asList("a.mp4", "d.mp4"), shown());
    }

    @Test
    public void lockAndSettingsOpenWhenTheAdListCameAfterTheScreen() throws Exception {
        movies(false);
        // An admob entry is added only after the screen opened; settings and lock must still start
        // their screens.
        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        Splace_Activity.adList.add(admob);
        menu(R.id.action_settings);
        started(screen, SettingActivity_mini.class);
        menu(R.id.action_lock);
        started(screen, PasscodeActivity_mini.class);
    }

    @Test
    public void searchOpensOnTheFolderList() throws Exception {
        movies(false);
        menu(R.id.action_sss);
        Intent search = started(screen, VideoSearchActivity_mini.class);
        // Search receives the folder's own list under searchvideoList.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "d.mp4"), names((List<VideoItem>) search.getSerializableExtra("searchvideoList")));
    }

    @Test
    public void backAndUpClearASelectionElseLeave() throws Exception {
        movies(false);
        longPress(screen.recyclerView, 0);
        // The first back only clears the selection; the second finishes the screen.
        screen.onBackPressed();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.videoAdapter.getSelectedCount());
        assertEquals(View.GONE, screen.bottomBar.getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        screen = folderScreen("Movies");
        longPress(screen.recyclerView, 1);
        // Up (android.R.id.home) acts the same way as back.
        menu(android.R.id.home);
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.videoAdapter.getSelectedCount());
        menu(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
