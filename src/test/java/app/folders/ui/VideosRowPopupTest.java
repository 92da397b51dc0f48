/*
 * Exercises every entry of a video row's popup menu twice: once in the all-videos tab and once in
 * a folder screen, against real files in the test storage. Most tests first build the same three
 * videos with videos(). They then open a list with allVideos() or folder(), which set the shared
 * activity and list fields, so those must run before popup() or any helper that reads the fields.
 * Each action helper opens the popup, answers the dialog, picker or chooser it raises, and lets
 * the tests check files on disk, row names and started intents. Because folder() rebuilds the main
 * screen, a folder screen opened later sees files changed by earlier steps.
 */
package app.folders.ui;

import static app.folders.ui.VideosRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.folderpicker.FolderPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.folders.ui2.VideoActionsHost;
import app.model.VideoFolder;
import app.model.VideoItem;
import app.storage.ListPrefs;
import standin.Host;

/** The row popup (avpopupmenu), the same in the all-videos tab (VideoListAdapter3) and the folder screen (VideoListAdapter). */
@RunWith(RobolectricTestRunner.class)
public class VideosRowPopupTest {
    /**
     * The three videos from videos(); tests check their paths and whether they still exist after
     * each action.
     */
    private File a, b, c;
    /**
     * Replaced by allVideos() and folder(), so each helper acts on the screen opened most
     * recently.
     */
    private Activity activity;
    private RecyclerView list;

    /** Movies holds a and b, DCIM holds c (upper-case extension); Download is empty. */
    private void videos() throws Exception {
        // Resets the shared static state, installs the media store, stores the storage grant and
        // turns on the passcode login flag.
        device(true);
        // Worked number: 3,725,000 ms is 1 h 2 min 5 s, which the details test expects as
        // "1:02:05". The tests expect rows in the order a, b, c even though c's modification
        // second falls between a's and b's.
        a = video("Movies/a.mp4", 3_725_000, 1000, 1_600_000_100L);
        b = video("Movies/b.mp4", 65_000, 3000, 1_600_000_300L);
        // The upper-case extension is kept as is: details show the format "MP4", and a rename
        // keeps ".MP4".
        c = video("DCIM/c.MP4", 1_000, 2000, 1_600_000_200L);
        // An empty folder that the folder picker can offer as a copy or move target.
        Host.storage("Download").mkdirs();
    }

    private void allVideos() {
        VideoActionsHost tab = allVideosTab();
        activity = tab.getActivity();
        list = tab.videoList;
    }

    /**
     * Taps the named folder's row on the folders tab and opens the folder screen from the intent
     * that tap started.
     */
    private void folder(String name) {
        FolderInVideo_mini screen = folderScreen(name);
        activity = screen;
        list = screen.recyclerView;
    }

    /**
     * Opens the row's more menu and calls the popup's listener with the chosen item directly. Hide
     * is not idled here; awaitHidden drives the looper itself until the task's progress dialog
     * closes.
     */
    private void popup(int position, int item) {
        row(list, position).findViewById(R.id.menu_more_Videos).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        if (item != R.id.av_hide) idle();
    }

    /**
     * A Dialog is not a View, so the text helper in VideosRig cannot be used on it.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void playHandsOverTheListAndPosition() throws Exception {
        videos();
        allVideos();
        popup(2, R.id.av_play);
        // The play intent carries the chosen file's absolute path in "videoItem", its position in
        // "posss" and the whole shown list in "videoList". VideosRig.names reads each item's
        // duration field, which holds the file name.
        Intent play = started(activity, VideoViewActivity_mini.class);
        assertEquals(c.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(2, play.getIntExtra("posss", -1));
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.MP4"), names((List<VideoItem>) play.getSerializableExtra("videoList")));
        // The folder screen lists only Movies, so position 1 is b and only that folder's two
        // videos are handed over.
        folder("Movies");
        popup(1, R.id.av_play);
        play = started(activity, VideoViewActivity_mini.class);
        assertEquals(b.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names((List<VideoItem>) play.getSerializableExtra("videoList")));
    }

    /**
     * Checks the confirm message, then presses confirm when yes is true and cancel otherwise.
     */
    private void delete(int position, boolean yes) {
        popup(position, R.id.av_delete);
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals("Are You Sure Want To Delete Video?", text(dialog, android.R.id.message));
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
        videos();
        allVideos();
        delete(1, false);
        assertTrue(b.exists());
        // Once b's row is gone the rows below it move up, so position 1 now points at c.
        delete(1, true);
        assertFalse(b.exists());
        assertEquals(Arrays.asList("a.mp4", "c.MP4"), names(list));
        delete(1, true);
        assertFalse(c.exists());
        assertEquals(Arrays.asList("a.mp4"), names(list));

        // d is added after the main screen was built. folder() builds the screen again, so the
        // Movies folder includes d, and deleting a leaves one video with the singular subtitle.
        video("Movies/d.mp4", 2_000, 0, 1_600_000_400L);
        folder("Movies");
        delete(0, true);
        assertFalse(a.exists());
        assertEquals(Arrays.asList("d.mp4"), names(list));
        assertEquals("1 video", ((FolderInVideo_mini) activity).getSupportActionBar().getSubtitle());
    }

    @Test
    public void deleteKeepsTheFileAndRowItCannotDelete() throws Exception {
        videos();
        allVideos();
        // b becomes a non-empty folder, so File.delete() fails. The row must stay and a failure
        // toast must appear.
        undeletable(b);
        delete(1, true);
        assertTrue(b.exists());
        assertEquals("Video Does Not Delete...", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.MP4"), names(list));
        // Cleared so the next check sees only the toast raised by the folder screen.
        ShadowToast.reset();
        folder("Movies");
        undeletable(a);
        delete(0, true);
        assertTrue(a.exists());
        assertEquals("Video Does Not Delete...", ShadowToast.getTextOfLatestToast());
        // b is now a folder, so the rebuilt Movies list holds a alone, and its row stays after the
        // failed delete.
        assertEquals(Arrays.asList("a.mp4"), names(list));
    }

    private void details(int position, String... expected) throws Exception {
        popup(position, R.id.av_details);
        // The details dialog is filled after background work, so the test waits until a dialog
        // holding the name view is showing.
        await(() -> dialog() != null && dialog().findViewById(R.id.vDialog_Fname) != null && dialog().isShowing());
        Dialog d = dialog();
        assertEquals(Arrays.asList(expected), Arrays.asList(text(d, R.id.vDialog_Fname), text(d, R.id.vDialog_Duration),
                text(d, R.id.vDialog_Location), text(d, R.id.vDialog_Size), text(d, R.id.vDialog_Format), text(d, R.id.vDialog_resol)));
        d.findViewById(R.id.vDialog_Cancel).performClick();
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void detailsShowNameDurationLocationSizeFormatResolution() throws Exception {
        videos();
        allVideos();
        // Fields in order: name, duration, location, size, format and resolution. Resolution is
        // shown height first ("360 X 640") for a video made 640 wide and 360 high.
        details(0, "a.mp4", "1:02:05", a.getAbsolutePath(), "1.2 KB", "mp4", "360 X 640");
        folder("DCIM");
        // Worked number: 1,000 ms shows as "00:01", with no hours part, while a's one hour gives
        // "1:02:05".
        details(0, "c.MP4", "00:01", c.getAbsolutePath(), "2.2 KB", "MP4", "360 X 640");
    }

    private void shares(File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsTheFile() throws Exception {
        videos();
        allVideos();
        popup(1, R.id.av_share);
        shares(b);
        folder("DCIM");
        popup(0, R.id.av_share);
        shares(c);
    }

    /**
     * The rename field starts with the name without its extension; the new name is typed over it,
     * then OK is pressed.
     */
    private void rename(int position, String prefilled, String name) {
        popup(position, R.id.av_rename);
        Dialog d = dialog();
        EditText field = d.findViewById(R.id.rename_edit);
        assertEquals(prefilled, field.getText().toString());
        field.setText(name);
        d.findViewById(R.id.rename_ok).performClick();
        idle();
    }

    @Test
    public void renameChangesTheFileAndTheRow() throws Exception {
        videos();
        allVideos();
        // "a" clashes with a.mp4 in the same folder, so an error is shown and the dialog stays
        // open.
        rename(1, "b", "a");
        assertEquals("File name already exists", ((EditText) dialog().findViewById(R.id.rename_edit)).getError().toString());
        ((EditText) dialog().findViewById(R.id.rename_edit)).setText(" ");
        dialog().findViewById(R.id.rename_ok).performClick();
        assertEquals("Invalid input", ((EditText) dialog().findViewById(R.id.rename_edit)).getError().toString());
        dialog().findViewById(R.id.rename_cancel).performClick();
        idle();
        assertTrue(b.exists());
        // After a good rename the dialog closes. The row leaves its old place and shows up after
        // c.MP4, so the list is reordered rather than changed in place.
        rename(1, "b", "zed");
        assertFalse(dialog().isShowing());
        assertFalse(b.exists());
        assertTrue(Host.storage("Movies/zed.mp4").exists());
        assertEquals(Arrays.asList("a.mp4", "c.MP4", "zed.mp4"), names(list));

        // the old name is replaced in the name only, not in the folders or the extension
        folder("DCIM");
        // "M" also appears in "DCIM" and in ".MP4". The next rename of "M" to "clip" checks that
        // only the name part is replaced.
        rename(0, "c", "M");
        rename(0, "M", "clip");
        assertTrue(Host.storage("DCIM/clip.MP4").exists());
        assertEquals(Arrays.asList("clip.MP4"), names(list));
        // The folder's item keeps the file's absolute path in its thumbnail field, and that path
        // must follow the rename.
        assertEquals(Host.storage("DCIM/clip.MP4").getAbsolutePath(), ((FolderInVideo_mini) activity).folder.videos.get(0).thumbnail);
    }

    @Test
    public void renameOffersAWholeNameThatHasNoDot() throws Exception {
        device(true);
        File clip = video("Movies/clip", 2_000, 0, 1_600_000_000L);
        // The item is built by hand, filled the way the shown tests read items: thumbnail is the
        // absolute path, duration is the file name and path is the parent folder.
        VideoItem item = new VideoItem();
        item.thumbnail = clip.getAbsolutePath();
        item.duration = "clip";
        item.artist = "2000";
        item.size = String.valueOf(clip.length());
        item.title = "1600000000";
        item.path = clip.getParent();
        // Opens the folder screen directly with a VideoFolder in "fInVideos", without going
        // through the folders tab.
        FolderInVideo_mini screen = open(FolderInVideo_mini.class, new Intent(RuntimeEnvironment.getApplication(), FolderInVideo_mini.class)
                .putExtra("fInVideos", new VideoFolder("Movies", new ArrayList<>(Arrays.asList(item)), 0)));
        activity = screen;
        list = screen.recyclerView;
        // With no dot the whole name is offered, and the renamed file gets no extension.
        rename(0, "clip", "film");
        assertTrue(Host.storage("Movies/film").exists());
        assertEquals(Arrays.asList("film"), names(list));
    }

    @Test
    public void hideMovesTheFileToTheHiddenFolderOnce() throws Exception {
        videos();
        allVideos();
        popup(0, R.id.av_hide);
        awaitHidden();
        assertFalse(a.exists());
        assertEquals(Arrays.asList("b.mp4", "c.MP4"), names(list));
        folder("Movies");
        // a was hidden before the folder screen opened, so Movies starts with b alone and is empty
        // after hiding b.
        popup(0, R.id.av_hide);
        awaitHidden();
        assertFalse(b.exists());
        assertEquals(Arrays.asList(), names(list));
        assertTrue(Host.storage(".MyGallery/video/a.mp4").exists() && Host.storage(".MyGallery/video/b.mp4").exists());
        // Each hidden file's original path is recorded under "oldPath" in the order the files were
        // hidden.
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), new ListPrefs(activity).getList("oldPath"));
    }

    /** Opens the folder picker the popup started, walks into the folder, selects it, and hands the result back. */
    private void pick(String folder) {
        // The popup starts the folder picker for a result; that request is later fed back to the
        // activity.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FolderPicker.class.getName(), request.intent.getComponent().getClassName());
        FolderPicker picker = open(FolderPicker.class, request.intent);
        // The picker's views have no ids, so they are found by child index: child 1 is the folder
        // list and child 2 is the select button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView folders = (ListView) layout.getChildAt(1);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (folder.equals(folders.getAdapter().getItem(i))) folders.performItemClick(null, i, i);
        }
        ((Button) layout.getChildAt(2)).performClick();
        // Hands the picker's result code and intent back to the screen, as the system would when
        // the picker finishes.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void copyAndMoveToAChosenFolder() throws Exception {
        videos();
        allVideos();
        popup(1, R.id.av_copy);
        pick("Download");
        assertTrue(b.exists() && Host.storage("Download/b.mp4").exists());
        // A copy in the all-videos tab adds a second "b.mp4" row right after the original, so c
        // moves to position 3.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "b.mp4", "c.MP4"), names(list));
        popup(3, R.id.av_move);
        pick("Download");
        assertFalse(c.exists());
        assertTrue(Host.storage("Download/c.MP4").exists());
        // After the move the row names stay the same: c's row remains and only its file has moved.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "b.mp4", "c.MP4"), names(list));

        folder("Movies");
        popup(0, R.id.av_move);
        pick("DCIM");
        assertFalse(a.exists());
        assertTrue(Host.storage("DCIM/a.mp4").exists());
        // Moving out of a folder removes the row from the folder screen. Copying b to DCIM leaves
        // the Movies list unchanged.
        assertEquals(Arrays.asList("b.mp4"), names(list));
        popup(0, R.id.av_copy);
        pick("DCIM");
        assertTrue(b.exists() && Host.storage("DCIM/b.mp4").exists());
        assertEquals(Arrays.asList("b.mp4"), names(list));
    }
}
