/*
 * Drives the main activity through MainScreenRig and checks where each bottom tab, drawer row and
 * back press leads. Taps are followed by idling the main looper, and drawer slides are stepped to
 * their end, so fragment changes and started activities can be seen before the asserts. Started
 * activities are read from the shadow activity, and a null after the expected one shows nothing
 * else was launched. The network-stream dialog is fed URLs under switched network states.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.idle;
import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.next;
import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.nextIntent;
import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainScreenRig.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.cylezo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.folders.ui2.FolderFragment;
import app.folders.ui2.StatusFragment;
import app.folders.ui2.VideoActionsHost;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity_mini activity;

    private void start() throws Exception {
        // Videos in two folders are made before the activity starts, so the folder tab has rows
        // when it first loads.
        Host.makeVideo("Movies/a.mp4", 60_000, 640, 360);
        Host.makeVideo("DCIM/Camera/c.mp4", 62_000, 640, 360);
        activity = MainScreenRig.start();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle(activity);
    }

    /** Lets the drawer's slide run to its end. */
    private void settle() {
        // Ten rounds of 100 ms give the drawer about a second; computeScroll is called each round
        // so the slide moves on.
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.drawerLayout.computeScroll();
        }
        idle(activity);
    }

    /** Opens the drawer with the toolbar's menu button, taps one of its rows, and lets the drawer settle. */
    private void drawerRow(int id) {
        // The navigation button is found by type among the toolbar's children, not by id.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) activity.toolbar.getChildAt(i).performClick();
        }
        settle();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer rows are looked up in the navigation view's first header view.
        activity.navigationView.getHeaderView(0).findViewById(id).performClick();
        settle();
    }

    private String tabBar() {
        View[] bars = {activity.tabIndicator1, activity.tabIndicator2, activity.tabIndicator3, activity.tabIndicator4};
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        int[] texts = {activity.tabText1.getCurrentTextColor(), activity.tabText2.getCurrentTextColor(),
                activity.tabText3.getCurrentTextColor(), activity.tabText4.getCurrentTextColor()};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            out.append(bars[i].getVisibility() == View.VISIBLE ? "I" : "-").append(texts[i] == primary ? "P" : "-");
        }
        return out.toString();
    }

    @Test
    public void bottomTabsSwitchTheContentAndRestyleTheBar() throws Exception {
        start();
        assertTrue(shown(activity) instanceof FolderFragment);
        assertEquals("Video Folders", activity.toolbar.getTitle());
        assertEquals("IP------", tabBar());

        tap(R.id.linearLayoutBar2);
        assertTrue(shown(activity) instanceof VideoActionsHost);
        assertEquals("All Videos", activity.toolbar.getTitle());
        assertEquals("--IP----", tabBar());

        tap(R.id.linearLayoutBar4);
        assertTrue(shown(activity) instanceof StatusFragment);
        assertEquals("Whatsapp Status", activity.toolbar.getTitle());
        assertEquals("------IP", tabBar());

        // The third tab starts another activity instead of swapping the fragment: the content
        // stays on the status tab while the bar already marks tab 3, and the second next returning
        // null shows only one start.
        tap(R.id.linearLayoutBar3);
        assertEquals("MainActivity", next(activity));
        assertNull(next(activity));
        assertTrue(shown(activity) instanceof StatusFragment);
        assertEquals("----IP--", tabBar());

        tap(R.id.linearLayoutBar1);
        assertTrue(shown(activity) instanceof FolderFragment);
        assertEquals("IP------", tabBar());
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        start();
        drawerRow(R.id.lll_all_videos);
        assertTrue(shown(activity) instanceof VideoActionsHost);
        assertEquals("--IP----", tabBar());
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        drawerRow(R.id.lll_wp_status);
        assertTrue(shown(activity) instanceof StatusFragment);
        drawerRow(R.id.lll_folder);
        assertTrue(shown(activity) instanceof FolderFragment);
        assertEquals("IP------", tabBar());
        drawerRow(R.id.lll_music_player);
        assertEquals("MainActivity", next(activity));
        assertNull(next(activity));

        drawerRow(R.id.lll_wp_status_downloader);
        assertEquals("WPStatusDownloaderActivity_mini", next(activity));
        // changepass is set first so the hide row's reset of it to false can be seen.
        activity.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("changepass", true).commit();
        drawerRow(R.id.lll_hide);
        assertEquals("PasscodeActivity_mini", next(activity));
        assertFalse(activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", true));
        drawerRow(R.id.lll_settings);
        assertEquals("SettingActivity_mini", next(activity));
        drawerRow(R.id.lll_feedback);
        assertEquals("android.intent.action.SENDTO mailto:feedback%40mail.example", next(activity));
        drawerRow(R.id.lll_rate);
        assertEquals("android.intent.action.VIEW market://details?id=com.cylezo.playallvideos.cylezo", next(activity));
        drawerRow(R.id.lll_share);
        // Share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent share = nextIntent(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.cylezo.playallvideos.cylezo", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        drawerRow(R.id.lll_nStream);
        Dialog urlDialog = ShadowDialog.getLatestDialog();
        assertTrue(urlDialog.isShowing());
        assertTrue(urlDialog.findViewById(R.id.url_edit) instanceof EditText);
        urlDialog.findViewById(R.id.url_cancel).performClick();
        assertFalse(urlDialog.isShowing());

        // Tapping the header layout itself closes the drawer and starts nothing.
        drawerRow(R.id.main_navigation_layout);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(next(activity));
    }

    @Test
    public void backClearsSelectionThenClosesDrawerThenLeaves() throws Exception {
        start();
        FolderFragment tab = (FolderFragment) shown(activity);
        // A long click on the first folder row starts a selection, which sets the static
        // hasFolders flag.
        tab.folderList.getChildAt(0).findViewById(R.id.mainlayout_folders).performLongClick();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        idle(activity);
        assertTrue(FolderFragment.hasFolders);

        // Each back press handles one layer in order: first the selection (flag cleared, no rows
        // selected, its layout gone) with the drawer still open, then the drawer, and only the
        // third press finishes the activity.
        activity.onBackPressed();
        assertFalse(FolderFragment.hasFolders);
        assertEquals(0, FolderFragment.folderAdapter.getSelectedCount());
        assertEquals(View.GONE, tab.mainLayout.getVisibility());
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        settle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Types a URL into the drawer's network-stream dialog and presses Play. */
    private Dialog playUrl(String url) {
        drawerRow(R.id.lll_nStream);
        Dialog urlDialog = ShadowDialog.getLatestDialog();
        ((EditText) urlDialog.findViewById(R.id.url_edit)).setText(url);
        urlDialog.findViewById(R.id.url_ok).performClick();
        idle(activity);
        assertFalse(urlDialog.isShowing());
        // The newest dialog after Play is the no-internet alert when offline; otherwise the
        // dismissed URL dialog comes back.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void networkStreamPlaysValidUrlsOnline() throws Exception {
        start();
        MainScreenRig.online(false, true);
        // The spaces around the URL are trimmed before it goes into videoItemurl, and posss is 0,
        // where the -1 default would mean the extra was missing.
        playUrl(" http://example.com/live.mp4 ");
        Intent play = nextIntent(activity);
        assertEquals(VideoViewActivity_mini.class.getName(), play.getComponent().getClassName());
        assertEquals("http://example.com/live.mp4", play.getStringExtra("videoItemurl"));
        assertEquals(0, play.getIntExtra("posss", -1));

        // Text that is not a URL shows a toast and starts nothing.
        playUrl("not a url");
        assertEquals("Video Url Is InValid.", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        MainScreenRig.online(false, false);
        Dialog offline = playUrl("http://example.com/live.mp4");
        assertTrue(offline.isShowing());
        assertEquals("No Internet Connection", MainScreenRig.title(offline));
        assertNull(next(activity));
    }
}
