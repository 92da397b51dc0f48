/*
 * Robolectric tests for the all-videos tab, driven through VideosRig helpers that set up the
 * device, plant videos, open the tab and read its rows. threeVideos plants three videos whose
 * durations, sizes and dates differ, so each sort key gives its own order. The tests cover listing
 * and the sort choice kept under the "Allvideos" preference, and play and shuffle intents together
 * with the "shufflevideoplay" flag. They also cover the selection bar's share, delete and hide
 * actions, the passcode gate before hiding, and the network stream and settings menu items. Hidden
 * files go to .MyGallery/video, and their former paths are kept under the "oldPath" list.
 */
package app.folders.ui2;

import static app.folders.ui.VideosRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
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
public class VideosAllTabTest {
    /**
     * Reassigned when a test rebuilds the tab, so assertions after a rebuild must use the new
     * fragment.
     */
    private VideoActionsHost tab;
    private File a, b, c;

    /** a: longest, smallest, oldest; b: newest, biggest; c (upper-case extension): shortest. */
    private void threeVideos(boolean passcode) throws Exception {
        // The flag is passed to device; the hide test that calls threeVideos(true) hides without
        // first going to the passcode screen.
        device(passcode);
        // Durations in milliseconds give the listed times: 3_725_000 is 3725 s, which is 1:02:05;
        // 65_000 is 01:05; 1_000 is 00:01.
        b = video("Movies/b.mp4", 65_000, 3000, 1_600_000_300L);
        a = video("Movies/a.mp4", 3_725_000, 1000, 1_600_000_100L);
        c = video("DCIM/c.MP4", 1_000, 2000, 1_600_000_200L);
        tab = allVideosTab();
    }

    private void sortBy(int choice) {
        // Opens the sort dialog from the menu and first checks that its checked item equals the
        // stored "Allvideos" choice.
        shadowOf(tab.getActivity()).clickMenuItem(R.id.action_sort_by);
        idle();
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals(FileCopier.getConnectPref(tab.getContext(), "Allvideos"), dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, choice, choice);
        idle();
    }

    private Intent played() {
        // Returns the intent that started the player, read through the rig's started helper.
        return started(tab.getActivity(), VideoViewActivity_mini.class);
    }

    private boolean shuffle() {
        // The shuffle flag is read straight from the "PROJECT_NAME" preferences so tests can see
        // whether a play set or cleared it.
        return tab.getContext().getSharedPreferences("PROJECT_NAME", 0).getBoolean("shufflevideoplay", false);
    }

    @Test
    public void listsEveryVideoAndSortsByEachKeptOrder() throws Exception {
        threeVideos(false);
        assertEquals(Arrays.asList("a.mp4 1:02:05 1.2 KB", "b.mp4 01:05 3.2 KB", "c.MP4 00:01 2.2 KB"), rows(tab.videoList));
        assertEquals(View.GONE, tab.emptyLabel.getVisibility());
        android.widget.ImageView thumb = row(tab.videoList, 0).findViewById(R.id.video_img_all_Videos);
        assertEquals(R.drawable.all_videos_icon2, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        // Choice 1 is duration ascending: c 1 s, b 65 s, a 3725 s.
        sortBy(1);
        assertEquals(Arrays.asList("c.MP4", "b.mp4", "a.mp4"), names(tab.videoList));
        // Choice 2 is size ascending by the third argument: a 1000, c 2000, b 3000.
        sortBy(2);
        assertEquals(Arrays.asList("a.mp4", "c.MP4", "b.mp4"), names(tab.videoList));
        // Choice 3 is date descending: b ...300, c ...200, a ...100.
        sortBy(3);
        assertEquals(Arrays.asList("b.mp4", "c.MP4", "a.mp4"), names(tab.videoList));
        assertEquals(3, FileCopier.getConnectPref(tab.getContext(), "Allvideos"));
        // kept: the tab made again sorts by date
        androidx.fragment.app.FragmentActivity main = tab.getActivity();
        // Tapping this bar builds the tab again; the new tab must come up in the date order picked
        // above.
        main.findViewById(R.id.linearLayoutBar2).performClick();
        idle();
        tab = (VideoActionsHost) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(Arrays.asList("b.mp4", "c.MP4", "a.mp4"), names(tab.videoList));
        // Choice 0 is name order, which puts c.MP4 last.
        sortBy(0);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.MP4"), names(tab.videoList));
    }

    @Test
    public void emptyAndSingleListsHaveNoShuffle() throws Exception {
        device(false);
        tab = allVideosTab();
        assertEquals(0, tab.videoList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.emptyLabel.getVisibility());
        // The shuffle button stays hidden both with no videos and with a single video.
        assertEquals(View.GONE, tab.allVideoplay.getVisibility());
        video("Movies/only.mp4", 5_000, 0, 1_600_000_000L);
        shadowOf(tab.getActivity()).clickMenuItem(R.id.action_refresh);
        idle();
        // A zero third argument still shows 244.0 B, so the listed size is more than that
        // argument.
        assertEquals(Arrays.asList("only.mp4 00:05 244.0 B"), rows(tab.videoList));
        assertEquals(View.GONE, tab.emptyLabel.getVisibility());
        assertEquals(View.GONE, tab.allVideoplay.getVisibility());
    }

    @Test
    public void tapPlaysTheListFromThatPosition() throws Exception {
        threeVideos(false);
        // Shuffle is preset on so the test can see that a plain tap turns it off.
        tab.getContext().getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", true).commit();
        tap(tab.videoList, 1);
        Intent play = played();
        assertEquals(b.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        // The player receives the whole list in name order, not only the tapped video.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.MP4"), names((List<VideoItem>) play.getSerializableExtra("videoList")));
        assertFalse(shuffle());
    }

    @Test
    public void tapPlaysWhenTheFirstAdEntryNamesAnotherNetwork() throws Exception {
        device(false);
        video("Movies/a.mp4", 3_725_000, 1000, 1_600_000_100L);
        AdEntry other = new AdEntry();
        other.check_ad = "unity";
        // A first ad entry naming a network other than admob must not keep the tap from starting
        // the player.
        Splace_Activity.adList.add(other);
        tab = allVideosTab();
        tap(tab.videoList, 0);
        assertEquals(0, played().getIntExtra("posss", -1));
    }

    @Test
    public void shufflePlaysAllFromARandomPosition() throws Exception {
        threeVideos(false);
        assertEquals(View.VISIBLE, tab.allVideoplay.getVisibility());
        tab.allVideoplay.performClick();
        Intent play = played();
        List<VideoItem> list = (List<VideoItem>) play.getSerializableExtra("videoList");
        List<String> names = new ArrayList<>(names(list));
        int pos = play.getIntExtra("posss", -1);
        // The start position is random, so the test checks only that the path sent matches the
        // item at the sent position; the items carry the file path in thumbnail.
        assertEquals(list.get(pos).thumbnail, play.getStringExtra("videoItem"));
        // Sorted before comparing because the list order sent with a shuffle is not fixed.
        names.sort(null);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.MP4"), names);
        assertTrue(shuffle());
    }

    @Test
    public void longPressSelectsAndTheBarCountsAndClears() throws Exception {
        threeVideos(false);
        View bar = tab.mainLayout;
        assertEquals(View.GONE, bar.getVisibility());
        longPress(tab.videoList, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // hasVideos and videoAdapter are static and are read on the class, not on the tab.
        assertTrue(VideoActionsHost.hasVideos);
        tap(tab.videoList, 2);
        assertEquals(2, VideoActionsHost.videoAdapter.getSelectedCount());
        // A tap during selection toggles a row and starts nothing.
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
        tap(tab.videoList, 0);
        assertEquals(1, VideoActionsHost.videoAdapter.getSelectedCount());
        // The select-all control toggles: from a partial selection it selects every row, a second
        // click clears them and hides the bar.
        tab.selectLayout.performClick();
        assertEquals(3, VideoActionsHost.videoAdapter.getSelectedCount());
        tab.selectLayout.performClick();
        assertEquals(0, VideoActionsHost.videoAdapter.getSelectedCount());
        assertEquals(View.GONE, bar.getVisibility());
        // Back clears a selection before it leaves
        longPress(tab.videoList, 1);
        // With a selection open, Back clears it and the activity is not finishing.
        tab.getActivity().onBackPressed();
        idle();
        assertEquals(0, VideoActionsHost.videoAdapter.getSelectedCount());
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(tab.getActivity().isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFiles() throws Exception {
        threeVideos(false);
        longPress(tab.videoList, 0);
        longPress(tab.videoList, 2);
        tab.shareLayout.performClick();
        Intent chooser = shadowOf(tab.getActivity()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        // Streams follow selection order, a then c, and sharing clears the selection.
        assertEquals(Arrays.asList(Uri.fromFile(a), Uri.fromFile(c)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(0, VideoActionsHost.videoAdapter.getSelectedCount());
    }

    @Test
    public void deleteRemovesTheSelectedFilesAndRows() throws Exception {
        threeVideos(false);
        longPress(tab.videoList, 0);
        longPress(tab.videoList, 2);
        // The negative button cancels: both files remain. The positive button then deletes them.
        tab.deleteLayout.performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.exists() && c.exists());
        tab.deleteLayout.performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists() || c.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.mp4 01:05 3.2 KB"), rows(tab.videoList));
        assertEquals(0, VideoActionsHost.videoAdapter.getSelectedCount());
        assertEquals(View.GONE, tab.mainLayout.getVisibility());
    }

    @Test
    public void hideNeedsAPasscodeThenMovesEachSelectedFileOnce() throws Exception {
        threeVideos(false);
        longPress(tab.videoList, 1);
        tab.hideLayout.performClick();
        // Without a login flag, hide goes to the passcode screen with a toast and leaves the file
        // where it is.
        started(tab.getActivity(), PasscodeActivity_mini.class);
        assertEquals("Please Set Pin Lock & Security Question", ShadowToast.getTextOfLatestToast());
        assertTrue(b.exists());

        // The isLogin flag is set directly; b stays selected across the passcode redirect, so this
        // second hide moves both a and b.
        tab.getContext().getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
        longPress(tab.videoList, 0);
        tab.hideLayout.performClick();
        awaitHidden();
        assertFalse(a.exists() || b.exists());
        assertEquals(Arrays.asList("c.MP4"), names(tab.videoList));
        assertTrue(Host.storage(".MyGallery/video/a.mp4").exists() && Host.storage(".MyGallery/video/b.mp4").exists());
        // Former paths are recorded a then b, list order, although b was selected first.
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), new ListPrefs(tab.getContext()).getList("oldPath"));
        assertEquals(View.GONE, tab.mainLayout.getVisibility());
    }

    @Test
    public void shuffleAfterEveryVideoWasDeletedPlaysNothing() throws Exception {
        threeVideos(false);
        longPress(tab.videoList, 0);
        tab.selectLayout.performClick();
        tab.deleteLayout.performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Every row was selected and deleted, so the backing list is empty and shuffle must start
        // nothing.
        assertTrue(tab.videos.isEmpty());
        tab.allVideoplay.performClick();
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void hideKeepsAVideoWhoseCopyFailsAndAHiddenVideoOfTheSameName() throws Exception {
        threeVideos(true);
        File earlier = Host.storage(".MyGallery/video/a.mp4");
        // A hidden a.mp4 already exists; the new copy must not overwrite it.
        earlier.getParentFile().mkdirs();
        java.nio.file.Files.write(earlier.toPath(), "earlier".getBytes());
        // A folder in b's place makes b's copy unreadable, so b must stay and not be deleted.
        assertTrue(b.delete() && b.mkdir()); // a folder in b's place: its copy cannot be read
        longPress(tab.videoList, 0);
        longPress(tab.videoList, 1);
        tab.hideLayout.performClick();
        awaitHidden();
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals("earlier", new String(java.nio.file.Files.readAllBytes(earlier.toPath())));
        // The incoming a.mp4 is stored under a 1_ prefix because the plain name is taken.
        assertTrue(Host.storage(".MyGallery/video/1_a.mp4").isFile());
        assertEquals(Arrays.asList("b.mp4", "c.MP4"), names(tab.videoList));
        // Only the video that was actually moved is recorded.
        assertEquals(Arrays.asList(a.getAbsolutePath()), new ListPrefs(tab.getContext()).getList("oldPath"));
    }

    @Test
    public void streamOnAWifiOnlyDeviceAndSettingsAfterALateAdConfig() throws Exception {
        threeVideos(false);
        MainScreenRig.online(false, true);
        // Removing the mobile network entry makes a TYPE_MOBILE lookup return null; the stream URL
        // must still reach the player.
        shadowOf((ConnectivityManager) tab.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(tab.getActivity()).clickMenuItem(R.id.action_network_stream);
        ((EditText) tab.networkDialog.findViewById(R.id.url_edit)).setText("https://example.com/a.m3u8");
        tab.networkDialog.findViewById(R.id.url_ok).performClick();
        assertEquals("https://example.com/a.m3u8", started(tab.getActivity(), VideoViewActivity_mini.class).getStringExtra("videoItemurl"));

        // the splash's ad config answered after the tab was built: no interstitial was made for it
        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        // Added after the tab was built, so opening settings must still start SettingActivity_mini
        // without an interstitial made for it.
        Splace_Activity.adList.add(admob);
        shadowOf(tab.getActivity()).clickMenuItem(R.id.action_settings);
        started(tab.getActivity(), SettingActivity_mini.class);
    }
}
