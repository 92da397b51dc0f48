package app.folders.ui2;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VaultSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.listeners.AdEntry;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class VaultStatusTest {
    /**
     * Robolectric's application object, used to grant permissions and to reach the shadow package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by statusTab, so every test must open the tab before it reads the started intents
     * from main.
     */
    private MainActivity_mini main;

    @Before
    public void setUp() {
        // adList is static and outlives a test; the stream test appends an admob entry that would
        // otherwise leak into later tests.
        Splace_Activity.adList.clear();
        // The flag is static and the first test asserts it turns true after a tap, so it must
        // start false in every test.
        StatusFragment.isStatusMode = false;
        Host.installMediaStore();
        Host.grantPermissions(app);
        // Background work is held here and run explicitly with runBackground, so the status scan
        // fills the list at a known point rather than on its own.
        holdBackground();
    }

    /**
     * Registers a package named com.whatsapp with the shadow package manager; without it the tab
     * shows its not-installed layout even when status files exist.
     */
    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The second argument grows with the modification time: 3_000_000_000 gives 5000 + 3000 =
     * 8000, which the first test reads back as 00:08 for new.mp4.
     */
    static File status(String name, long modified) throws Exception {
        File f = Host.makeVideo("WhatsApp/Media/.Statuses/" + name, 5000 + modified / 1_000_000, 320, 240);
        // Set after creation because the tab orders statuses by this time, newest first; the
        // creation call's own timestamp would make every file look the same age.
        f.setLastModified(modified);
        return f;
    }

    /** The main screen, the user granting storage, then the status entry of the drawer. */
    private StatusFragment statusTab() {
        main = Robolectric.buildActivity(MainActivity_mini.class).setup().get();
        // Replies with the activity's own permissionRequestCode and both storage permissions
        // granted, as if the user accepted the request the screen made on start.
        main.onRequestPermissionsResult(main.permissionRequestCode,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        click(main.wpStatusLayout);
        // Runs the status scan held since setUp; the list is empty before this step.
        runBackground();
        // The status tab is whatever fragment the drawer click placed in content_frame.
        return (StatusFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View row(StatusFragment tab, int position) {
        // Fully qualified because this private row shadows the statically imported row of the same
        // name.
        return com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VaultSteps.row(tab.recyclerView, position);
    }

    @Test
    public void listsStatusesNewestFirstAndPlaysOne() throws Exception {
        installWhatsApp();
        status("old.mp4", 1_000_000_000L);
        status("new.mp4", 3_000_000_000L);
        status("mid.mp4", 2_000_000_000L);
        // A non-video file in the folder; the expected names hold only the three videos, so it
        // must be skipped.
        Host.storage("WhatsApp/Media/.Statuses/photo.jpg").createNewFile();
        StatusFragment tab = statusTab();
        assertEquals(View.VISIBLE, tab.refreshLayout.getVisibility());
        // Expected order follows modification time 3e9, 2e9, 1e9, not the order the files were
        // created.
        assertEquals(Arrays.asList("new.mp4", "mid.mp4", "old.mp4"), rowTexts(tab.recyclerView, R.id.video_name_wp_status));
        assertEquals("00:08", ((TextView) row(tab, 0).findViewById(R.id.video_duration_wp_status)).getText().toString());
        click(row(tab, 1).findViewById(R.id.mainlayout_wp_status));
        Intent play = shadowOf(main).getNextStartedActivity();
        // Row 1 is mid.mp4, so the player receives its full path and position 1.
        assertEquals(Host.storage("WhatsApp/Media/.Statuses/mid.mp4").getPath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        assertTrue(StatusFragment.isStatusMode);
    }

    @Test
    public void hintsWhenWhatsAppIsMissingOrHasNoStatuses() throws Exception {
        // WhatsApp is not installed yet, so the tab must report that even though a status file
        // exists.
        status("new.mp4", 3_000_000_000L);
        StatusFragment tab = statusTab();
        assertEquals(View.VISIBLE, tab.notInstalledLayout.getVisibility());
        assertEquals(View.GONE, tab.refreshLayout.getVisibility());
        click(tab.installText);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"), shadowOf(main).getNextStartedActivity().getData());

        // Second half: the file is removed and WhatsApp installed, so the tab is expected to show
        // the no-statuses layout instead.
        Host.storage("WhatsApp/Media/.Statuses/new.mp4").delete();
        installWhatsApp();
        tab = statusTab();
        assertEquals(View.GONE, tab.notInstalledLayout.getVisibility());
        assertEquals(View.VISIBLE, tab.notFoundLayout.getVisibility());
        click(tab.openWhatsappText);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Open WhatsApp is checked as an ACTION_SEND addressed to the com.whatsapp package.
        assertEquals(Intent.ACTION_SEND, open.getAction());
        assertEquals("com.whatsapp", open.getPackage());
    }

    @Test
    public void savesOneAndTheSelectedAndSharesTheSelected() throws Exception {
        installWhatsApp();
        status("old.mp4", 1_000_000_000L);
        status("new.mp4", 3_000_000_000L);
        status("mid.mp4", 2_000_000_000L);
        StatusFragment tab = statusTab();
        // Row 2 is old.mp4 in newest-first order; its download button saves a single copy
        // immediately.
        click(row(tab, 2).findViewById(R.id.download_wp_status));
        assertEquals("Whatsapp Status Saved !!!", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.storage("Whatsapp Status Download/old.mp4").exists());

        // A long press starts selection with new.mp4; from then on a tap toggles selection instead
        // of playing.
        row(tab, 0).findViewById(R.id.mainlayout_wp_status).performLongClick();
        click(row(tab, 1).findViewById(R.id.mainlayout_wp_status)); // a tap now selects
        assertEquals(View.VISIBLE, tab.mainLayout.getVisibility());
        click(tab.shareLayout);
        // The share click starts a chooser, and the real send intent rides inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        // Streams come in selection order, new.mp4 then mid.mp4.
        assertEquals(Arrays.asList(Uri.fromFile(Host.storage("WhatsApp/Media/.Statuses/new.mp4")), Uri.fromFile(Host.storage("WhatsApp/Media/.Statuses/mid.mp4"))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals(View.GONE, tab.mainLayout.getVisibility());

        row(tab, 0).findViewById(R.id.mainlayout_wp_status).performLongClick();
        // Select all raises the count from one to all three rows.
        click(tab.selectAllLayout);
        assertEquals(3, StatusFragment.statusAdapter.getSelectedCount());
        click(tab.hideLayout); // the bar's save button
        assertEquals("Select Whatsapp Status Saved!!!", ShadowToast.getTextOfLatestToast());
        // old.mp4 was already saved above, so the bar's save must also succeed when the target
        // exists.
        for (String name : new String[] {"new.mp4", "mid.mp4", "old.mp4"}) {
            assertTrue(name, Host.storage("Whatsapp Status Download/" + name).exists());
        }
        assertEquals(0, StatusFragment.statusAdapter.getSelectedCount());
        assertEquals(View.GONE, tab.mainLayout.getVisibility());

        click(main.wpStatusDownloaderLayout);
        WPStatusDownloaderActivity_mini saved = follow(main, WPStatusDownloaderActivity_mini.class);
        // The saved-files screen is expected in the order mid, new, old, not the newest-first
        // order of the status tab.
        assertEquals(Arrays.asList("mid.mp4", "new.mp4", "old.mp4"), rowTexts(saved.videoRecycler, R.id.video_name_all_Videos));
    }

    @Test
    public void menuOpensSettingsOnce() throws Exception {
        statusTab();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above drained the starts made while the screen was built, so the count below
        // sees only what the settings click started; exactly one settings start is expected.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        int settings = 0;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit ones, are skipped rather than
            // dereferenced.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SettingActivity_mini.class.getName())) settings++;
        }
        assertEquals(1, settings);
    }

    @Test
    public void savesFromThePlayerWhilePlayingAStatus() throws Exception {
        installWhatsApp();
        status("new.mp4", 3_000_000_000L);
        StatusFragment tab = statusTab();
        click(row(tab, 0).findViewById(R.id.mainlayout_wp_status));
        VideoViewActivity_mini player = open(VideoViewActivity_mini.class, shadowOf(main).getNextStartedActivity());
        // The save button sits inside the fullscreen player layout and is expected to be shown for
        // a video started from the status tab.
        View save = player.findViewById(R.id.player_fullscreen).findViewById(R.id.item_download);
        assertEquals(View.VISIBLE, save.getVisibility());
        click(save);
        assertTrue(Host.storage("Whatsapp Status Download/new.mp4").exists());
        assertEquals("Whatsapp Status Saved !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantingBothStoragePermissionsListsEachStatusOnce() throws Exception {
        installWhatsApp();
        status("old.mp4", 1_000_000_000L);
        status("new.mp4", 3_000_000_000L);
        StatusFragment tab = statusTab();
        // The fragment gets its own permission answer with the two permissions in the opposite
        // order to statusTab's; the rescan that follows must not add a second copy of each row.
        tab.onRequestPermissionsResult(100, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        runBackground();
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), rowTexts(tab.recyclerView, R.id.video_name_wp_status));
    }

    @Test
    public void aFailedSaveIsNotReportedAsSavedAndKeepsTheSelection() throws Exception {
        installWhatsApp();
        status("new.mp4", 3_000_000_000L);
        StatusFragment tab = statusTab();
        // A folder already holds the target name, so the copy cannot be written.
        Host.storage("Whatsapp Status Download/new.mp4").mkdirs(); // a folder holds the name, so the copy cannot be written
        row(tab, 0).findViewById(R.id.mainlayout_wp_status).performLongClick();
        click(tab.hideLayout);
        assertNotEquals("Select Whatsapp Status Saved!!!", ShadowToast.getTextOfLatestToast());
        // After the failed save the single selected row stays selected and the action bar stays
        // open.
        assertEquals(1, StatusFragment.statusAdapter.getSelectedCount());
        assertEquals(View.VISIBLE, tab.mainLayout.getVisibility());
    }

    @Test
    public void streamOnAWifiOnlyDeviceAndOpenTextAfterALateAdConfig() throws Exception {
        installWhatsApp();
        StatusFragment tab = statusTab();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // MainScreenRig.online is called with false, true; removing the mobile entry then makes a
        // TYPE_MOBILE lookup return null, and the stream dialog must still start the player.
        MainScreenRig.online(false, true);
        shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(main).clickMenuItem(R.id.action_network_stream);
        ((EditText) tab.urlDialog.findViewById(R.id.url_edit)).setText("https://example.com/a.m3u8");
        click(tab.urlDialog.findViewById(R.id.url_ok));
        assertEquals("https://example.com/a.m3u8", shadowOf(main).getNextStartedActivity().getStringExtra("videoItemurl"));

        // the splash's ad config answered after the tab was built: no interstitial was made for it
        AdEntry admob = new AdEntry();
        admob.check_ad = "admob";
        // The ad entry is added after the tab was built, so opening WhatsApp must still work
        // without an interstitial made for it.
        Splace_Activity.adList.add(admob);
        click(tab.openWhatsappText);
        assertEquals("com.whatsapp", shadowOf(main).getNextStartedActivity().getPackage());
    }
}
