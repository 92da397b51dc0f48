/*
 * Tests the video vault end to end: hiding from the all-videos picker, listing and playing hidden
 * videos, and unhiding them to their recorded place or to a backup folder. It also covers the
 * picker's own row popup and menu. Every test starts from two videos made in setUp. vaultSet
 * stores the passcode state that hiding needs, and holdBackground queues background work so each
 * test decides with runBackground when files actually move. After each hide or unhide, the
 * "oldPath" list in ListPrefs is checked, because it holds each hidden file's original path and so
 * decides where unhide sends it.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VaultSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.folders.ui.VideosRig;
import app.storage.ListPrefs;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class VaultHiddenTest {
    /**
     * Shared application context, used for reading and clearing the preference files the screens
     * write.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Source videos from setUp: a is 65 s at 640x360 under Movies, and b is 3 s at 320x240 under
     * DCIM. A name sort puts a first and a duration sort puts b first.
     */
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        Host.installMediaStore();
        Host.grantPermissions(app);
        a = Host.makeVideo("Movies/a.mp4", 65000, 640, 360);
        b = Host.makeVideo("DCIM/b.mp4", 3000, 320, 240);
        // Without this passcode state the picker refuses to hide and opens the passcode screen
        // instead, as hideWithoutPasscodeOpensThePasscodeScreen shows.
        vaultSet(app);
        holdBackground();
    }

    /**
     * Reads the text shown in one TextView of a list row, looked up by view id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row's overflow menu, then fires the popup's listener with the chosen item, which
     * stands for tapping that entry. idle() then lets any work the action posted run before the
     * caller asserts.
     */
    private static void popup(RecyclerView list, int position, int itemId) {
        click(row(list, position).findViewById(R.id.menu_more_Videos));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Follows one video from the picker into the vault and back, checking both lists, the files on
     * disk and the oldPath record at each step.
     */
    @Test
    public void hideFromThePickerThenUnhideRoundTrip() throws Exception {
        HiddenActivity_mini hidden = open(HiddenActivity_mini.class, null);
        // An empty vault shows its hint layout.
        assertEquals(View.VISIBLE, hidden.emptyHintLayout.getVisibility());
        shadowOf(hidden).clickMenuItem(R.id.action_add_hvideo);
        AllVideoActivity_mini picker = follow(hidden, AllVideoActivity_mini.class);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));
        click(item(picker.recyclerView, 0));
        assertTrue(picker.selectionMode);
        // The toast appears as soon as hiding is queued. The file itself only moves once
        // runBackground runs the held work.
        shadowOf(picker).clickMenuItem(R.id.action_hide_lock);
        assertEquals("Successfully Hide Video", ShadowToast.getTextOfLatestToast());
        runBackground();
        // Hidden videos are moved under ".MyGallery/video" and keep their file name.
        File inVault = Host.storage(".MyGallery/video/a.mp4");
        assertTrue(inVault.exists());
        assertFalse(a.exists());
        assertEquals(Collections.singletonList("b.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));
        // The original path is recorded so that unhide can put the file back where it came from.
        assertEquals(Collections.singletonList(a.getPath()), new ListPrefs(app).getList("oldPath"));

        Host.register(inVault); // the media framework reads the moved file's header
        picker.onBackPressed();
        // onResume is called directly so the vault screen reloads its list after the picker
        // closes.
        hidden.onResume();
        View row = row(hidden.videoList, 0);
        assertEquals("a.mp4", text(row, R.id.video_name_all_Videos));
        // The 65000 ms length is 65 seconds, which the row formats as minutes and seconds, 01:05.
        assertEquals("01:05", text(row, R.id.video_duration_all_Videos));
        // A long press starts selection mode, and that is what makes the bottom bar visible.
        item(hidden.videoList, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, hidden.bottomBar.getVisibility());
        click(hidden.unhideLayout);
        // The negative button cancels the unhide, so the file stays in the vault.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(inVault.exists());
        click(hidden.unhideLayout);
        // Confirming moves the file back to a's recorded path, clears the list and drops that path
        // from oldPath.
        press(DialogInterface.BUTTON_POSITIVE);
        runBackground();
        assertTrue(a.exists());
        assertFalse(inVault.exists());
        assertEquals(0, hidden.videoList.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), new ListPrefs(app).getList("oldPath"));
        // A freshly opened picker scans storage again and finds a back in Movies.
        AllVideoActivity_mini again = open(AllVideoActivity_mini.class, null);
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), rowTexts(again.recyclerView, R.id.video_name_all_Videos));
    }

    /**
     * First hides with the vault blocked, then with a vault that already holds a file of the same
     * name.
     */
    @Test
    public void pickerHidesEachSelectedOnceKeepingAnOriginalItCannotCopyAndAHiddenVideoOfTheSameName() throws Exception {
        // While the vault is blocked the copy fails, so the original, the picker rows and oldPath
        // all stay unchanged.
        File vault = VideosRig.blockedVault();
        AllVideoActivity_mini picker = open(AllVideoActivity_mini.class, null);
        click(item(picker.recyclerView, 0));
        shadowOf(picker).clickMenuItem(R.id.action_hide_lock);
        runBackground();
        assertTrue(a.exists());
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));
        assertEquals(Collections.emptyList(), new ListPrefs(app).getList("oldPath"));

        // The blocker is replaced with a real vault directory before the second attempt.
        vault.delete();
        vault.mkdirs();
        File earlier = new File(vault, "a.mp4"); // hidden earlier from another folder
        Files.write(earlier.toPath(), "earlier".getBytes());
        click(item(picker.recyclerView, 0));
        click(item(picker.recyclerView, 1));
        shadowOf(picker).clickMenuItem(R.id.action_hide_lock);
        runBackground();
        assertFalse(a.exists() || b.exists());
        assertEquals("earlier", new String(Files.readAllBytes(earlier.toPath())));
        // The name clash is settled by prefixing the newcomer with "1_". The earlier file keeps
        // its content, and b, which has no clash, keeps its name.
        assertTrue(new File(vault, "1_a.mp4").exists() && new File(vault, "b.mp4").exists());
        // Both origins are recorded in selection order, and both rows leave the picker.
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), new ListPrefs(app).getList("oldPath"));
        assertEquals(0, picker.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void unhidesToTheBackupFolderAVideoWhoseDetailsCannotBeRead() throws Exception {
        // q is made directly in the vault with no oldPath entry, so unhide has no recorded place
        // and falls back to "Gallery Backup".
        File q = Host.makeVideo(".MyGallery/video/q.mp4", 1000, 320, 240);
        File backup = Host.storage("Gallery Backup/q.mp4");
        // Reading metadata from the backup copy throws. The test checks that unhide still reports
        // success and moves the file anyway.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(backup.getPath()), new IllegalArgumentException("not a video it can read"));
        HiddenActivity_mini hidden = open(HiddenActivity_mini.class, null);
        item(hidden.videoList, 0).performLongClick();
        idle();
        click(hidden.unhideLayout);
        press(DialogInterface.BUTTON_POSITIVE);
        runBackground();
        assertEquals("Successfully UnHide Video", ShadowToast.getTextOfLatestToast());
        assertTrue(backup.exists());
        assertFalse(q.exists());
    }

    @Test
    public void hideWithoutPasscodeOpensThePasscodeScreen() {
        // Clearing the "checkbox" preferences is enough for the picker to treat the vault as
        // having no passcode.
        app.getSharedPreferences("checkbox", 0).edit().clear().commit();
        AllVideoActivity_mini picker = open(AllVideoActivity_mini.class, null);
        click(item(picker.recyclerView, 0));
        shadowOf(picker).clickMenuItem(R.id.action_hide_lock);
        assertEquals("Please Set Pin Lock & Security Question", ShadowToast.getTextOfLatestToast());
        follow(picker, PasscodeActivity_mini.class);
        // Nothing was queued for hiding, so running background work leaves a where it was.
        runBackground();
        assertTrue(a.exists());
    }

    @Test
    public void pickerRowPopupSharesShowsDetailsRenamesAndKeepsWhatItCannotDelete() throws Exception {
        // A third video is added so that rows 0 to 2 are a, b and m in name order.
        Host.makeVideo("Movies/m.mp4", 1000, 320, 240);
        AllVideoActivity_mini picker = open(AllVideoActivity_mini.class, null);
        popup(picker.recyclerView, 0, R.id.av_share);
        // Share starts a chooser. The actual SEND intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(picker).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Details for row 1 read b's 3000 ms length, shown as 00:03.
        popup(picker.recyclerView, 1, R.id.av_details);
        runBackground();
        assertEquals("00:03", ((TextView) dialog().findViewById(R.id.vDialog_Duration)).getText().toString());
        dialog().dismiss();
        // Renaming m to "v" keeps the .mp4 extension and the folder, and the list re-sorts.
        popup(picker.recyclerView, 2, R.id.av_rename);
        ((EditText) dialog().findViewById(R.id.rename_edit)).setText("v");
        click(dialog().findViewById(R.id.rename_ok));
        assertTrue(Host.storage("Movies/v.mp4").exists());
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "v.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));

        // When the file can't be deleted, the row stays and a failure toast is shown instead.
        VideosRig.undeletable(a);
        popup(picker.recyclerView, 0, R.id.av_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.exists());
        assertEquals("Video Does Not Delete...", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "v.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));
    }

    /** Three videos already in the vault, their original places kept as hiding keeps them. */
    private HiddenActivity_mini vaultOfThree() throws Exception {
        // The uppercase B checks that the vault list sorts names without regard to case.
        Host.makeVideo(".MyGallery/video/c.mp4", 1000, 320, 240);
        Host.makeVideo(".MyGallery/video/a.mp4", 65000, 640, 360);
        Host.makeVideo(".MyGallery/video/B.mp4", 2000, 320, 240);
        // The originals are removed, and the DCIM folder goes too, so B's recorded folder no
        // longer exists.
        a.delete();
        b.getParentFile().delete();
        b.delete();
        b.getParentFile().delete();
        // Recorded origins: a's own path, DCIM with the uppercase name, and Movies for c. Movies
        // still exists, so only B lacks a folder to return to.
        new ListPrefs(app).putList("oldPath", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath().replace("b.mp4", "B.mp4"), Host.storage("Movies/c.mp4").getPath())));
        return open(HiddenActivity_mini.class, null);
    }

    /**
     * Playing from the vault, first by tapping a row and then from the row popup.
     */
    @Test
    public void playsAHiddenVideoByTapAndPopupInNameOrder() throws Exception {
        HiddenActivity_mini hidden = vaultOfThree();
        assertEquals(Arrays.asList("a.mp4", "B.mp4", "c.mp4"), rowTexts(hidden.videoList, R.id.video_name_all_Videos));
        // Tapping row 1 plays B and passes its vault path, its index as "posss", and the whole
        // list of three.
        click(item(hidden.videoList, 1));
        Intent play = shadowOf(hidden).getNextStartedActivity();
        assertEquals(VideoViewActivity_mini.class.getName(), play.getComponent().getClassName());
        assertEquals(Host.storage(".MyGallery/video/B.mp4").getPath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        assertEquals(3, ((ArrayList<?>) play.getSerializableExtra("videoList")).size());
        popup(hidden.videoList, 2, R.id.hv_play);
        play = shadowOf(hidden).getNextStartedActivity();
        assertEquals(Host.storage(".MyGallery/video/c.mp4").getPath(), play.getStringExtra("videoItem"));
        assertEquals(2, play.getIntExtra("posss", -1));
        // Opening the player with the popup's intent checks that the extras it was given are
        // enough to start it.
        open(VideoViewActivity_mini.class, play);
    }

    @Test
    public void selectAllThenUnhideSendsEachBackOrToTheBackupFolder() throws Exception {
        HiddenActivity_mini hidden = vaultOfThree();
        // Select-all works as a toggle: a first click shows the bar, a second click clears the
        // selection and hides it.
        click(hidden.selectAllLayout);
        assertEquals(View.VISIBLE, hidden.bottomBar.getVisibility());
        click(hidden.selectAllLayout);
        assertEquals(View.GONE, hidden.bottomBar.getVisibility());
        // Unhiding with nothing selected only shows a prompt toast.
        click(hidden.unhideLayout);
        assertEquals("Select Video", ShadowToast.getTextOfLatestToast());
        click(hidden.selectAllLayout);
        click(hidden.unhideLayout);
        press(DialogInterface.BUTTON_POSITIVE);
        runBackground();
        assertEquals("Successfully UnHide Video", ShadowToast.getTextOfLatestToast());
        // a and c return to their recorded places. B goes to "Gallery Backup" because its folder
        // is gone.
        assertTrue(a.exists());
        assertTrue(Host.storage("Movies/c.mp4").exists());
        assertTrue(Host.storage("Gallery Backup/B.mp4").exists()); // its folder DCIM is gone
        assertEquals(0, Host.storage(".MyGallery/video").list().length);
        assertEquals(0, hidden.videoList.getAdapter().getItemCount());
        // Only B's entry stays in oldPath, since it was not put back at that path.
        assertEquals(Collections.singletonList(b.getPath().replace("b.mp4", "B.mp4")), new ListPrefs(app).getList("oldPath"));
    }

    @Test
    public void sharesOneOrTheSelectedAndShowsDetails() throws Exception {
        HiddenActivity_mini hidden = vaultOfThree();
        // Sharing one video from the popup sends a single SEND with that file's vault URI.
        popup(hidden.videoList, 0, R.id.hv_share);
        Intent send = shadowOf(hidden).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(Host.storage(".MyGallery/video/a.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A long press selects row 0 and a tap adds row 2. Sharing the selection sends both URIs
        // in list order and then closes the bar.
        item(hidden.videoList, 0).performLongClick();
        click(item(hidden.videoList, 2));
        click(hidden.shareLayout);
        send = shadowOf(hidden).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Arrays.asList(Uri.fromFile(Host.storage(".MyGallery/video/a.mp4")), Uri.fromFile(Host.storage(".MyGallery/video/c.mp4"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(View.GONE, hidden.bottomBar.getVisibility());
        popup(hidden.videoList, 0, R.id.hv_detail);
        runBackground();
        View details = dialog().findViewById(R.id.vDialog_Fname).getRootView();
        assertEquals("a.mp4", text(details, R.id.vDialog_Fname));
        assertEquals("01:05", text(details, R.id.vDialog_Duration));
        // Resolution is shown height first: 640x360 becomes "360 X 640". The format comes from the
        // file extension.
        assertEquals("360 X 640", text(details, R.id.vDialog_resol));
        assertEquals("mp4", text(details, R.id.vDialog_Format));
    }

    @Test
    public void pickerSortsRefreshesSearchesAndStreams() throws Exception {
        AllVideoActivity_mini picker = open(AllVideoActivity_mini.class, null);
        shadowOf(picker).clickMenuItem(R.id.action_sort_by_hide);
        android.widget.ListView choices = dialog().getListView();
        choices.performItemClick(null, 1, 1); // Duration
        idle();
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));
        // The chosen sort index, 1 for Duration, is saved under "Allvideosss" in
        // ConnectPreferences.
        assertEquals(1, app.getSharedPreferences("ConnectPreferences", 0).getInt("Allvideosss", -1));
        // z is 100 ms long. After a refresh it comes first, because the saved duration sort still
        // applies.
        Host.makeVideo("Movies/z.mp4", 100, 320, 240);
        shadowOf(picker).clickMenuItem(R.id.action_hide_refresh);
        assertEquals(Arrays.asList("z.mp4", "b.mp4", "a.mp4"), rowTexts(picker.recyclerView, R.id.video_name_all_Videos));
        shadowOf(picker).clickMenuItem(R.id.action_hide_sss);
        assertEquals(VideoSearchActivity_mini.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The stream entry is tested with the "savepermission" flag set.
        app.getSharedPreferences("Permissioncheck", 0).edit().putBoolean("savepermission", true).commit();
        shadowOf(picker).clickMenuItem(R.id.action_network_stream_hide);
        ((EditText) dialog().findViewById(R.id.url_edit)).setText("http://example.com/v.mp4");
        click(dialog().findViewById(R.id.url_ok));
        Intent play = shadowOf(picker).getNextStartedActivity();
        // The typed address is handed to the player as "videoItemurl".
        assertEquals("http://example.com/v.mp4", play.getStringExtra("videoItemurl"));
    }
}
