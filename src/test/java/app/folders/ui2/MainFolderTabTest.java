/*
 * Tests the main screen's folder tab. It covers listing folders with video counts or an empty
 * label, sorting and refreshing, opening a folder, deleting and summing selected folders, the row
 * popup, the toolbar menu, interstitials shown before navigation, network streams, the
 * storage-grant gate and the closing of media cursors. Each test makes videos with Host.makeVideo
 * first, then start() builds the main screen through MainScreenRig with any ad entries, and tab
 * holds the fragment that screen shows. rows() and menu() idle the activity's looper, so queued
 * work has run before anything is checked. FolderFragment.hasFolders, FolderFragment.folderAdapter
 * and the cursor list below are static, so they outlive one fragment or test instance.
 */
package app.folders.ui2;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.idle;
import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.next;
import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.nextIntent;
import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import ads.listeners.AdEntry;
import app.folders.ui.FolderAdapter;
import app.model.VideoFolder;
import app.music.FileCopier;
import standin.Host;
import standin.MediaStoreProvider;

/**
 * Runs under Robolectric, so activities, dialogs, toasts and the media provider are simulated in
 * the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFolderTabTest {
    /**
     * Replaced on every start(). tab is the fragment shown by the newest main screen, and must be
     * fetched again after the tab is rebuilt.
     */
    private MainActivity_mini activity;
    private FolderFragment tab;

    /** Camera 1 video, clips 3, Movies 2 (names sort ignoring case). */
    private void startWithThreeFolders() throws Exception {
        // Each folder is named by its last path segment: DCIM/Camera becomes Camera and
        // Download/clips becomes clips. That gives Camera, clips and Movies in case-insensitive
        // name order.
        Host.makeVideo("Movies/a.mp4", 60_000, 640, 360);
        Host.makeVideo("Movies/b.mp4", 61_000, 640, 360);
        Host.makeVideo("DCIM/Camera/c.mp4", 62_000, 640, 360);
        Host.makeVideo("Download/clips/d.mp4", 63_000, 640, 360);
        Host.makeVideo("Download/clips/e.mp4", 64_000, 640, 360);
        Host.makeVideo("Download/clips/f.mp4", 65_000, 640, 360);
        start();
    }

    /**
     * Builds the main screen with these ad entries; with none given, no interstitial is involved.
     */
    private void start(AdEntry... ads) {
        activity = MainScreenRig.start(ads);
        tab = (FolderFragment) MainScreenRig.shown(activity);
    }

    /**
     * Returns two bracketed lists, names then count labels, for example "[Camera, clips, Movies]
     * [1 video, 3 video(s), 2 video(s)]". It idles first so pending list updates are drawn.
     */
    private String rows() {
        idle(activity);
        return texts(tab.folderList, R.id.folder_name_folders) + " " + texts(tab.folderList, R.id.size_folders);
    }

    /**
     * Uses the laid-out child at index i, so tests call rows() first to make sure the list has
     * been idled.
     */
    private View row(int i) {
        return tab.folderList.getChildAt(i).findViewById(R.id.mainlayout_folders);
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle(activity);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFoldersWithCountsOrEmptyLabel() throws Exception {
        start();
        assertEquals(View.VISIBLE, tab.labelView.getVisibility());
        // Empty lists, shown together with the visible empty label.
        assertEquals("[] []", rows());

        // a file with no readable length is left out
        Host.storage("Movies").mkdirs();
        // Three bytes are not a playable video, so Movies counts 2 rather than 3 once the screen
        // is rebuilt.
        java.nio.file.Files.write(Host.storage("Movies/broken.mkv").toPath(), new byte[] {1, 2, 3});
        startWithThreeFolders();
        assertEquals(View.GONE, tab.labelView.getVisibility());
        assertEquals("[Camera, clips, Movies] [1 video, 3 video(s), 2 video(s)]", rows());
    }

    @Test
    public void sortByCountIsKeptAndRefreshFindsNewFolders() throws Exception {
        startWithThreeFolders();
        // Choice 0 (by name) is checked at first. Choosing 1 sorts by video count, stores 1 under
        // "Allfolders" and gives Camera 1, Movies 2, clips 3.
        menu(R.id.action_sort_by);
        assertEquals(0, dialog().getListView().getCheckedItemPosition());
        dialog().getListView().performItemClick(null, 1, 1);
        idle(activity);
        assertEquals(1, FileCopier.getConnectPref(activity, "Allfolders"));
        assertEquals("[Camera, Movies, clips] [1 video, 2 video(s), 3 video(s)]", rows());

        // kept: a new fragment (tab again) sorts the same way, and Refresh / pull find a new folder
        Host.makeVideo("Music/Live/g.mp4", 1000, 320, 240);
        // Tapping the folders tab again creates a new fragment. That fragment reads the stored
        // order and finds the new Live folder.
        activity.findViewById(R.id.linearLayoutBar1).performClick();
        idle(activity);
        tab = (FolderFragment) MainScreenRig.shown(activity);
        // Live and Camera both hold one video; the test expects Live first.
        assertEquals("[Live, Camera, Movies, clips] [1 video, 1 video, 2 video(s), 3 video(s)]", rows());
        Host.makeVideo("Music/Live/h.mp4", 1000, 320, 240);
        Host.makeVideo("Music/Live/i.mp4", 1000, 320, 240);
        Host.makeVideo("Music/Live/j.mp4", 1000, 320, 240);
        menu(R.id.action_refresh);
        // Three more videos bring Live to 4, so Refresh moves it to the end.
        assertEquals("[Camera, Movies, clips, Live] [1 video, 2 video(s), 3 video(s), 4 video(s)]", rows());
        new File(Host.storage("DCIM/Camera"), "c.mp4").delete();
        // Deleting Camera's only video leaves it empty, and the pull refresh drops it from the
        // list.
        tab.onRefresh();
        assertEquals("[Movies, clips, Live] [2 video(s), 3 video(s), 4 video(s)]", rows());
        menu(R.id.action_sort_by);
        // The sort dialog still shows choice 1, read back from the stored preference.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void openFolderByTapOrPopup() throws Exception {
        startWithThreeFolders();
        rows();
        // Row 2 is Movies in name order. The intent carries a VideoFolder whose folderPath is the
        // folder name and whose items keep the folder's path.
        row(2).performClick();
        Intent open = nextIntent(activity);
        assertEquals(FolderInVideo_mini.class.getName(), open.getComponent().getClassName());
        VideoFolder folder = (VideoFolder) open.getSerializableExtra("fInVideos");
        assertEquals("Movies", folder.folderPath);
        assertEquals(2, folder.videos.size());
        assertEquals(Host.storage("Movies").getPath(), folder.videos.get(0).path);
        // The folder screen built from that intent shows the name as its title and the count as
        // its subtitle.
        AppCompatActivity screen = Robolectric.buildActivity(FolderInVideo_mini.class, open).setup().get();
        assertEquals("Movies", screen.getSupportActionBar().getTitle());
        assertEquals("2 video(s)", screen.getSupportActionBar().getSubtitle());

        // The popup's Open entry does the same as a tap; here row 1 is clips.
        tab.folderList.getChildAt(1).findViewById(R.id.menu_more_folders).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.fPopup_open));
        folder = (VideoFolder) nextIntent(activity).getSerializableExtra("fInVideos");
        assertEquals("clips", folder.folderPath);
    }

    @Test
    public void deleteTwoOfThreeSelectedFolders() throws Exception {
        startWithThreeFolders();
        rows();
        // A long press starts selection on Camera. The selection bar shows and no screen is
        // started.
        row(0).performLongClick();
        row(2).performClick(); // in selection mode a tap toggles too
        assertTrue(FolderFragment.hasFolders);
        assertEquals(View.VISIBLE, tab.mainLayout.getVisibility());
        assertNull(next(activity));

        tab.deleteLayout.performClick();
        // Cancel keeps every file; the second press then confirms.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Host.storage("Movies/a.mp4").exists());
        tab.deleteLayout.performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);

        // Confirming deletes all videos in both selected folders (Camera and Movies), leaves clips
        // untouched and ends selection.
        assertFalse(Host.storage("DCIM/Camera/c.mp4").exists());
        assertFalse(Host.storage("Movies/a.mp4").exists());
        assertFalse(Host.storage("Movies/b.mp4").exists());
        for (String f : Arrays.asList("d", "e", "f")) assertTrue(Host.storage("Download/clips/" + f + ".mp4").exists());
        assertEquals("[clips] [3 video(s)]", rows());
        assertEquals(View.GONE, tab.mainLayout.getVisibility());
        assertFalse(FolderFragment.hasFolders);

        // the last folder: the list empties and shows its label
        row(0).performLongClick();
        tab.deleteLayout.performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);
        assertEquals("[] []", rows());
        assertEquals(View.VISIBLE, tab.labelView.getVisibility());
        assertEquals(View.GONE, tab.mainLayout.getVisibility());
    }

    @Test
    public void selectAllAndInfoSumTheSelectedFolders() throws Exception {
        startWithThreeFolders();
        rows();
        row(1).performLongClick();
        // Select-all toggles: the first press selects all three folders and the second clears them
        // and hides the bar.
        tab.selectAllLayout.performClick();
        assertEquals(3, FolderFragment.folderAdapter.getSelectedCount());
        tab.selectAllLayout.performClick();
        assertEquals(0, FolderFragment.folderAdapter.getSelectedCount());
        assertEquals(View.GONE, tab.mainLayout.getVisibility());

        row(0).performLongClick();
        row(2).performLongClick();
        // Info sums the selection: Camera's 1 video plus Movies' 2 give "3 video(s)", and the size
        // is the three files' total bytes formatted by FolderFragment.formatSize. Opening it
        // clears the selection.
        tab.infoLayout.performClick();
        long bytes = Host.storage("DCIM/Camera/c.mp4").length() + Host.storage("Movies/a.mp4").length() + Host.storage("Movies/b.mp4").length();
        assertEquals("3 video(s)", text(tab.dialog, R.id.containfff_name));
        assertEquals(FolderFragment.formatSize(bytes), text(tab.dialog, R.id.totalfffsize_name));
        assertEquals(0, FolderFragment.folderAdapter.getSelectedCount());
    }

    @Test
    public void rowPopupDetailsAndDelete() throws Exception {
        startWithThreeFolders();
        rows();
        tab.folderList.getChildAt(2).findViewById(R.id.menu_more_folders).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.fPopup_details));
        // Details for Movies show its name, full path, count and the formatted total of its two
        // files.
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Movies", text(details, R.id.folder_name));
        assertEquals(Host.storage("Movies").getPath(), text(details, R.id.loc_file));
        assertEquals("2 video(s)", text(details, R.id.contain_name));
        long bytes = Host.storage("Movies/a.mp4").length() + Host.storage("Movies/b.mp4").length();
        assertEquals(FolderFragment.formatSize(bytes), text(details, R.id.totalsize_name));
        details.findViewById(R.id.txt_Cancel).performClick();
        assertFalse(details.isShowing());

        tab.folderList.getChildAt(2).findViewById(R.id.menu_more_folders).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's Delete confirms and then removes only this folder's videos; Camera stays and
        // a success toast appears.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.fPopup_delete));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);
        assertFalse(Host.storage("Movies/a.mp4").exists());
        assertTrue(Host.storage("DCIM/Camera/c.mp4").exists());
        assertEquals("Video Delete Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals("[Camera, clips] [1 video, 3 video(s)]", rows());
    }

    @Test
    public void rowPopupDeleteKeepsAFolderItCannotEmpty() throws Exception {
        startWithThreeFolders();
        rows();
        // A non-empty subfolder makes the folder delete fail: sub stays and the failure toast
        // appears.
        assertTrue(Host.storage("Movies/sub/keep").mkdirs()); // a subfolder that is not empty
        tab.folderList.getChildAt(2).findViewById(R.id.menu_more_folders).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.fPopup_delete));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);
        assertTrue(Host.storage("Movies/sub").exists());
        assertEquals("Video Does Not Delete...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderSizeOfAPlainFileIsItsLength() throws Exception {
        File a = Host.makeVideo("Movies/a.mp4", 60_000, 640, 360);
        // getFolderSize also accepts a plain file and returns that file's length.
        assertEquals(a.length(), FolderAdapter.getFolderSize(a));
    }

    @Test
    public void toolbarMenuOpensItsScreens() throws Exception {
        startWithThreeFolders();
        menu(R.id.action_sss);
        // next() gives the short class name of the activity started last, or null when none was
        // started.
        assertEquals("VideoSearchActivity_mini", next(activity));
        menu(R.id.action_settings);
        assertEquals("SettingActivity_mini", next(activity));
        // changepass is set to true first. Opening the lock screen must store it as false; the
        // check reads false even though it asks for true as the default.
        activity.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("changepass", true).commit();
        menu(R.id.action_lock);
        assertEquals("PasscodeActivity_mini", next(activity));
        assertFalse(activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", true));
    }

    @Test
    public void settingsLockAndFolderTapShowTheInterstitialFirst() throws Exception {
        Host.makeVideo("Movies/a.mp4", 60_000, 640, 360);
        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        start(admob);
        // With an admob entry the interstitial is loaded once the screen starts.
        assertTrue(tab.admobInterstitial.isLoaded());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // Settings uses up the loaded ad and starts nothing until the looper is idled.
        assertFalse(tab.admobInterstitial.isLoaded());
        assertNull(next(activity));
        idle(activity);
        assertEquals("SettingActivity_mini", next(activity));
        // the queued Settings runs once: a later close event opens nothing
        new AdClosedListener(tab).onAdClosed();
        assertNull(next(activity));
        rows();
        // A folder tap is held back the same way and opens the folder screen only after idling.
        row(0).performClick();
        assertNull(next(activity));
        idle(activity);
        assertEquals("FolderInVideo_mini", next(activity));

        AdEntry fb = new AdEntry();
        fb.check_ad = "fb";
        start(fb);
        // An "fb" entry uses the other interstitial. Lock is held back the same way until the
        // looper idles.
        assertTrue(tab.interstitialAd.isAdLoaded());
        shadowOf(activity).clickMenuItem(R.id.action_lock);
        assertNull(next(activity));
        idle(activity);
        assertEquals("PasscodeActivity_mini", next(activity));
    }

    /**
     * Types the URL into the stream dialog the tab keeps in tab.dialog and presses OK. The dialog
     * must close; any dialog raised next, such as an error, is returned.
     */
    private Dialog playUrl(String url) {
        menu(R.id.action_network_stream);
        Dialog urlDialog = tab.dialog;
        ((EditText) urlDialog.findViewById(R.id.url_edit)).setText(url);
        urlDialog.findViewById(R.id.url_ok).performClick();
        idle(activity);
        assertFalse(urlDialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void networkStreamFromTheMenu() throws Exception {
        start();
        // With the first flag true the stream opens. Later, with it false, a dialog titled "No
        // Internet Connection" appears and nothing is started.
        MainScreenRig.online(true, false);
        playUrl("https://example.com/a.m3u8");
        Intent play = nextIntent(activity);
        // Removes the package part of the short class name so only the simple name is compared.
        assertEquals("VideoViewActivity_mini", play.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("https://example.com/a.m3u8", play.getStringExtra("videoItemurl"));
        // An empty URL is refused with a toast and starts nothing.
        playUrl("");
        assertEquals("Video Url Is InValid.", ShadowToast.getTextOfLatestToast());
        MainScreenRig.online(false, false);
        assertEquals("No Internet Connection", MainScreenRig.title(playUrl("https://example.com/a.m3u8")));
        assertNull(next(activity));
    }

    @Test
    public void menuItemsNeedTheStoredGrant() throws Exception {
        startWithThreeFolders();
        // Clears the stored grant and then answers the storage request with a denial, which shows
        // a toast.
        activity.getSharedPreferences("Permissioncheck", 0).edit().clear().commit();
        activity.onRequestPermissionsResult(activity.permissionRequestCode, new String[] {"android.permission.READ_EXTERNAL_STORAGE"},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission is not granted", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Without the grant, each of these items only repeats the toast and opens nothing.
        for (int id : new int[] {R.id.action_sss, R.id.action_settings, R.id.action_lock, R.id.action_sort_by, R.id.action_refresh}) {
            menu(id);
            assertEquals("Storage permission is not granted", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Dialog before = ShadowDialog.getLatestDialog();
        menu(R.id.action_network_stream);
        // Network stream opens no new dialog and starts no screen.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(next(activity));
    }

    /** The media store, remembering each cursor it hands out. */
    public static class CursorKeepingMediaStore extends MediaStoreProvider {
        /**
         * Static, so the list outlives provider instances and tests; the test clears it before
         * use.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void rebuildsCloseTheirMediaCursor() throws Exception {
        startWithThreeFolders();
        CursorKeepingMediaStore.cursors.clear();
        // Registers this provider under the "media" authority, so the rebuilds below query it.
        Robolectric.buildContentProvider(CursorKeepingMediaStore.class).create("media");
        menu(R.id.action_refresh);
        tab.onRefresh();
        // Refresh and the pull refresh each rebuild the list with one query, which gives two
        // cursors, and both must be closed.
        assertEquals(2, CursorKeepingMediaStore.cursors.size());
        for (Cursor cursor : CursorKeepingMediaStore.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void settingsWhenTheAdConfigCameAfterTheTab() throws Exception {
        startWithThreeFolders();
        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        // The ad entry arrives after the tab was built, and the test expects Settings to open
        // after the menu's idle.
        Splace_Activity.adList.add(admob);
        menu(R.id.action_settings);
        assertEquals("SettingActivity_mini", next(activity));
    }
}
