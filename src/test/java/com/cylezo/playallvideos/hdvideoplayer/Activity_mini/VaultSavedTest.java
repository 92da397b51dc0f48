/*
 * Tests the saved-status screen, which lists the videos under "Whatsapp Status Download" and acts
 * on them. It covers sorting, playing, the selection bar's share, delete and hide, the row popup's
 * share, details, rename, copy, move, delete and hide, and the menu entries. It also checks what
 * happens when the static ad list changes after the screen opened. setUp resets the static ad
 * state, makes two saved videos plus one outside the folder, holds background work and opens the
 * screen, so every test starts on a fresh list. Hides are checked against the vault folder and the
 * "oldPath" record.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VaultSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import ads.listeners.AdEntry;
import app.folders.ui.VideosRig;
import app.storage.ListPrefs;
import lib.folderpicker.FolderPicker;
import standin.AdStandIn;
import standin.Host;
import standin.Mp4Info;

@RunWith(RobolectricTestRunner.class)
public class VaultSavedTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File x;
    private File y;
    /**
     * The screen under test, opened in setUp. One test replaces it with a second instance.
     */
    private WPStatusDownloaderActivity_mini saved;

    @Before
    public void setUp() throws Exception {
        // The ad list and the load-failure flag are static, so they are reset here to keep one
        // test from leaking into the next.
        Splace_Activity.adList.clear();
        AdStandIn.failLoads = false;
        Host.installMediaStore();
        Host.grantPermissions(app);
        app.getSharedPreferences("Permissioncheck", 0).edit().putBoolean("savepermission", true).commit();
        // x is 10 s and y is 2 s, so a name sort gives x then y and a duration sort gives y then
        // x.
        x = Host.makeVideo("Whatsapp Status Download/x.mp4", 10000, 320, 240);
        y = Host.makeVideo("Whatsapp Status Download/y.mp4", 2000, 640, 360);
        // A video outside the saved folder that must never appear in this list.
        Host.makeVideo("Movies/m.mp4", 1000, 320, 240);
        holdBackground();
        saved = open(WPStatusDownloaderActivity_mini.class, null);
    }

    /**
     * Names in the visible rows, in display order.
     */
    private java.util.List<String> names() {
        return rowTexts(saved.videoRecycler, R.id.video_name_all_Videos);
    }

    /**
     * Opens a row's overflow menu and fires the chosen item through the popup's listener, then
     * lets posted work run.
     */
    private void popup(int position, int itemId) {
        click(row(saved.videoRecycler, position).findViewById(R.id.menu_more_Videos));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Takes the next started intent off the queue. It returns null once none is left.
     */
    private Intent started() {
        return shadowOf(saved).getNextStartedActivity();
    }

    @Test
    public void listsTheSavedFilesSortedAsChosenAndPlaysOne() {
        assertEquals(Arrays.asList("x.mp4", "y.mp4"), names());
        // x's 10000 ms length is shown as 00:10.
        assertEquals("00:10", ((TextView) row(saved.videoRecycler, 0).findViewById(R.id.video_duration_all_Videos)).getText().toString());
        for (int[] sort : new int[][] {{1, 1}, {0, 0}}) { // duration (y is shorter), name
            shadowOf(saved).clickMenuItem(R.id.action_sort_by);
            // sort[0] is the dialog position clicked and sort[1] selects the expected order.
            // Duration puts the shorter y first.
            dialog().getListView().performItemClick(null, sort[0], sort[0]);
            idle();
            assertEquals(sort[1] == 1 ? Arrays.asList("y.mp4", "x.mp4") : Arrays.asList("x.mp4", "y.mp4"), names());
        }
        // The last choice, name at index 0, is saved under "WPStatusDVideos".
        assertEquals(0, app.getSharedPreferences("ConnectPreferences", 0).getInt("WPStatusDVideos", -1));
        // Tapping row 1 plays y and passes its path and its index.
        click(item(saved.videoRecycler, 1));
        Intent play = started();
        assertEquals(y.getPath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        popup(0, R.id.av_play);
        assertEquals(x.getPath(), started().getStringExtra("videoItem"));
    }

    @Test
    public void selectionBarSharesThenDeletesFilesAndRows() {
        // A long press starts selection, and select-all then shows the bar in mainLayout.
        item(saved.videoRecycler, 0).performLongClick();
        click(saved.selectAllLayout);
        assertEquals(View.VISIBLE, saved.mainLayout.getVisibility());
        // Sharing the selection sends both file URIs in list order and closes the bar.
        click(saved.shareLayout);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Arrays.asList(Uri.fromFile(x), Uri.fromFile(y)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(View.GONE, saved.mainLayout.getVisibility());
        click(item(saved.videoRecycler, 1)); // not in selection mode: plays
        started();
        // Only y is selected before delete. Cancelling keeps it, and confirming removes both the
        // file and its row.
        item(saved.videoRecycler, 1).performLongClick();
        click(saved.deleteLayout);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(y.exists());
        click(saved.deleteLayout);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete Successfully...", ShadowToast.getTextOfLatestToast());
        assertFalse(y.exists());
        assertEquals(Collections.singletonList("x.mp4"), names());
        // A refresh rescans the folder and agrees that y is gone.
        shadowOf(saved).clickMenuItem(R.id.action_refresh);
        assertEquals(Collections.singletonList("x.mp4"), names());
    }

    @Test
    public void barAndPopupHideMoveTheFilesIntoTheVault() {
        // Hiding needs the passcode state to be set.
        vaultSet(app);
        item(saved.videoRecycler, 0).performLongClick();
        click(item(saved.videoRecycler, 1));
        click(saved.hideLayout);
        runBackground();
        assertEquals("Successfully Hide Video", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.storage(".MyGallery/video/x.mp4").exists() && Host.storage(".MyGallery/video/y.mp4").exists());
        assertFalse(x.exists() || y.exists());
        // Both origins are recorded in selection order, and both rows leave the list.
        assertEquals(Arrays.asList(x.getPath(), y.getPath()), new ListPrefs(app).getList("oldPath"));
        assertEquals(0, saved.videoRecycler.getAdapter().getItemCount());

        // x is moved back out of the vault under a new name, so after a refresh the folder holds
        // only z for the popup hide.
        File z = Host.storage("Whatsapp Status Download/z.mp4");
        Host.storage(".MyGallery/video/x.mp4").renameTo(z);
        shadowOf(saved).clickMenuItem(R.id.action_refresh);
        popup(0, R.id.av_hide);
        runBackground();
        assertFalse(z.exists());
        assertTrue(Host.storage(".MyGallery/video/z.mp4").exists());
        assertEquals(0, saved.videoRecycler.getAdapter().getItemCount());
    }

    @Test
    public void hideKeepsAnOriginalItCannotCopyAndBothVideosOfOneName() throws Exception {
        vaultSet(app);
        // With the vault blocked, x stays put, the rows are kept and nothing is recorded.
        File vault = VideosRig.blockedVault();
        popup(0, R.id.av_hide);
        runBackground();
        assertTrue(x.exists());
        assertEquals(Arrays.asList("x.mp4", "y.mp4"), names());
        assertEquals(Collections.emptyList(), new ListPrefs(app).getList("oldPath"));

        // Once the blocker is removed, the later listing shows that hiding recreated the vault
        // folder.
        vault.delete();
        // A second x in a subfolder. The refresh lists it too, so the scan reaches into
        // subfolders.
        File x2 = Host.makeVideo("Whatsapp Status Download/2020/x.mp4", 3000, 320, 240);
        shadowOf(saved).clickMenuItem(R.id.action_refresh);
        item(saved.videoRecycler, 0).performLongClick();
        click(saved.selectAllLayout);
        click(saved.hideLayout);
        runBackground();
        assertFalse(x.exists() || x2.exists() || y.exists());
        String[] hidden = vault.list();
        Arrays.sort(hidden);
        // The second x gets the "1_" prefix rather than replacing the first.
        assertEquals(Arrays.asList("1_x.mp4", "x.mp4", "y.mp4"), Arrays.asList(hidden));
        assertEquals(3, new ListPrefs(app).getList("oldPath").size());
    }

    @Test
    public void settingsAndLockOpenWhenTheAdListCameAfterTheScreen() {
        // An ad entry is added after the screen opened. Settings and lock must still start their
        // screens.
        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        Splace_Activity.adList.add(admob);
        shadowOf(saved).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity_mini.class.getName(), started().getComponent().getClassName());
        shadowOf(saved).clickMenuItem(R.id.action_lock);
        assertEquals(PasscodeActivity_mini.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void popupSharesDetailsRenamesCopiesMovesAndDeletes() throws Exception {
        popup(0, R.id.av_share);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(x), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Details for y show 2000 ms as 00:02 and the resolution height first.
        popup(1, R.id.av_details);
        runBackground();
        assertEquals("00:02", ((TextView) dialog().findViewById(R.id.vDialog_Duration)).getText().toString());
        assertEquals("360 X 640", ((TextView) dialog().findViewById(R.id.vDialog_resol)).getText().toString());
        dialog().dismiss();
        popup(1, R.id.av_rename);
        // The rename field is prefilled with the name minus its extension, and the extension is
        // kept on save.
        assertEquals("y", ((EditText) dialog().findViewById(R.id.rename_edit)).getText().toString());
        ((EditText) dialog().findViewById(R.id.rename_edit)).setText("w");
        click(dialog().findViewById(R.id.rename_ok));
        assertTrue(Host.storage("Whatsapp Status Download/w.mp4").exists() && !y.exists());
        assertEquals(Arrays.asList("w.mp4", "x.mp4"), names());

        File movies = Host.storage("Movies");
        // After the rename, row 1 is x. Copy opens FolderPicker, takes the chosen folder from the
        // "data" extra, and leaves the original where it is.
        popup(1, R.id.av_copy);
        Intent pick = started();
        assertEquals(FolderPicker.class.getName(), pick.getComponent().getClassName());
        shadowOf(saved).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", movies.getPath()));
        idle();
        assertTrue(new File(movies, "x.mp4").exists() && x.exists());
        // Move takes a folder the same way, but removes the source and its row.
        popup(1, R.id.av_move);
        shadowOf(saved).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("data", Host.storage("DCIM").getPath()));
        idle();
        assertTrue(Host.storage("DCIM/x.mp4").exists());
        assertFalse(x.exists());
        assertEquals(Collections.singletonList("w.mp4"), names());
        popup(0, R.id.av_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Host.storage("Whatsapp Status Download/w.mp4").exists());
        assertEquals(0, saved.videoRecycler.getAdapter().getItemCount());
    }

    @Test
    public void popupShowsAMissingLengthRenamesTheNameOnlyAndKeepsWhatItCannotDelete() throws Exception {
        // Written this way, m keeps a length the media framework can't read, so details fall back
        // to 00:00.
        Mp4Info.write(Host.storage("Whatsapp Status Download/m.mp4"), 3000, 320, 240); // its length unread by the media framework
        shadowOf(saved).clickMenuItem(R.id.action_refresh);
        popup(0, R.id.av_details);
        runBackground();
        assertEquals("00:00", ((TextView) dialog().findViewById(R.id.vDialog_Duration)).getText().toString());
        dialog().dismiss();
        popup(0, R.id.av_rename);
        ((EditText) dialog().findViewById(R.id.rename_edit)).setText("v");
        // Renaming keeps the .mp4 extension, and the list re-sorts with v first.
        click(dialog().findViewById(R.id.rename_ok));
        assertTrue(Host.storage("Whatsapp Status Download/v.mp4").exists());
        assertEquals(Arrays.asList("v.mp4", "x.mp4", "y.mp4"), names());

        // An undeletable file keeps its row and gets a failure toast.
        VideosRig.undeletable(x);
        popup(1, R.id.av_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(x.exists());
        assertEquals("Video Does Not Delete...", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("v.mp4", "x.mp4", "y.mp4"), names());
    }

    @Test
    public void menuStreamsSearchesAndOpensSettingsOrTheVaultOnce() {
        shadowOf(saved).clickMenuItem(R.id.action_network_stream);
        ((EditText) dialog().findViewById(R.id.url_edit)).setText("http://example.com/v.mp4");
        click(dialog().findViewById(R.id.url_ok));
        assertEquals("http://example.com/v.mp4", started().getStringExtra("videoItemurl"));
        shadowOf(saved).clickMenuItem(R.id.action_sss);
        assertEquals(VideoSearchActivity_mini.class.getName(), started().getComponent().getClassName());
        shadowOf(saved).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity_mini.class.getName(), started().getComponent().getClassName());
        // Each menu click started exactly one activity.
        assertNull(started());

        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        Splace_Activity.adList.add(admob);
        // A second screen is opened with an ad entry present and ad loads set to fail.
        AdStandIn.failLoads = true;
        saved = open(WPStatusDownloaderActivity_mini.class, null);
        // Lock still opens the passcode screen only once and clears the "changepass" flag.
        app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("changepass", true).commit();
        shadowOf(saved).clickMenuItem(R.id.action_lock);
        assertEquals(PasscodeActivity_mini.class.getName(), started().getComponent().getClassName());
        assertNull(started());
        assertFalse(app.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", true));
    }
}
