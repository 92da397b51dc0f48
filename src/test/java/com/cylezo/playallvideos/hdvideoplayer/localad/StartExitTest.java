package com.cylezo.playallvideos.hdvideoplayer.localad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.AdService;

/** The exit screen AdViewExitActivity: grid, showcase image, native ad, and the exit sheet. */
@RunWith(RobolectricTestRunner.class)
public class StartExitTest {
    private AdService ads;

    @Before
    public void setUp() throws Exception {
        ads = StartFlow.begin();
    }

    @After
    public void tearDown() {
        ads.stop();
    }

    private AdViewExitActivity exitScreen(String network) throws Exception {
        // The check_ad value chooses the ad network, admob or fb, that the screens load.
        ads.config.put("check_ad", network);
        StartFlow.splash();
        return StartFlow.start(AdViewExitActivity.class, new Intent());
    }

    @Test
    public void showsGridShowcaseAndNativeAdAndOpensStorePages() throws Exception {
        AdViewExitActivity exit = exitScreen("admob");
        RecyclerView grid = exit.findViewById(R.id.ad_recycle_view);
        FrameLayout placeholder = exit.findViewById(R.id.fl_adplaceholder);
        // The grid adapter and the native ad both arrive asynchronously, so this waits up to 5 s
        // for both.
        StartFlow.until(() -> grid.getAdapter() != null && placeholder.getChildCount() > 0, 5);
        // Without measure and layout the RecyclerView has no child rows, and getChildAt(0) would
        // return null.
        StartFlow.layout(exit);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_localad).getVisibility());
        assertEquals(12, grid.getAdapter().getItemCount());
        // Removing the service's twelfth app changes this first row to Gallery Lock (see the next
        // test), so the first row comes from the end of the list.
        assertEquals("Audio Cutter", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        // A row click starts the store page for that app's package through a market: URI.
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.promoted.audiocutter", Shadows.shadowOf(exit).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.nativad_hels).getVisibility());
        // The showcase image opens the page of a different promoted app.
        exit.findViewById(R.id.heli_native).performClick();
        assertEquals("market://details?id=com.example.promoted.musicplayer", Shadows.shadowOf(exit).getNextStartedActivity().getDataString());
        assertEquals("Sponsored app", ((TextView) ((NativeContentAdView) placeholder.getChildAt(0)).getHeadlineView()).getText().toString());
    }

    @Test
    public void fewerThanTwelveAppsStillFillTheGrid() throws Exception {
        ads.apps.remove(11);
        AdViewExitActivity exit = StartFlow.start(AdViewExitActivity.class, new Intent());
        RecyclerView grid = exit.findViewById(R.id.ad_recycle_view);
        StartFlow.until(() -> grid.getAdapter() != null, 5);
        StartFlow.layout(exit);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_localad).getVisibility());
        // With eleven apps this screen still shows the grid, while StartActivity hides its grid
        // below twelve.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("Gallery Lock", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
    }

    private static BottomSheetDialog sheet(AdViewExitActivity exit) {
        // Back on the exit screen opens the bottom exit sheet instead of closing.
        exit.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void backFromStartOpensTheExitScreenWhoseSheetNoReturns() throws Exception {
        StartActivity start = StartFlow.start(StartActivity.class, new Intent());
        // Back on StartActivity starts the exit screen; the started intent is read from the shadow
        // and used to build it.
        start.onBackPressed();
        AdViewExitActivity exit = StartFlow.start(AdViewExitActivity.class, Shadows.shadowOf(start).getNextStartedActivity());
        BottomSheetDialog sheet = sheet(exit);
        // No dismisses the sheet and returns to StartActivity without finishing the exit screen.
        sheet.findViewById(R.id.exit_no).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(StartActivity.class.getName(), Shadows.shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(exit.isFinishing());
    }

    @Test
    public void sheetYesShowsTheInterstitialThenTheFinalDialogClosesTheApp() throws Exception {
        for (String network : new String[]{"admob", "fb"}) {
            // adList is static, so it is cleared before each network's run.
            Splace_Activity.adList.clear();
            AdViewExitActivity exit = exitScreen(network);
            // Waits until this network's interstitial has loaded before pressing Yes.
            StartFlow.until(() -> network.equals("admob") ? exit.mInterstitialAdMob.isLoaded() : exit.mInterstitialAd.isAdLoaded(), 2);
            Dialog sheet = sheet(exit);
            sheet.findViewById(R.id.exit_yes).performClick();
            // Right after Yes no new dialog has opened: the interstitial comes before the final
            // dialog.
            assertTrue(network + ": the interstitial shows first", ShadowDialog.getLatestDialog() == sheet);
            StartFlow.until(() -> ShadowDialog.getLatestDialog() != sheet, 2);
            Dialog last = ShadowDialog.getLatestDialog();
            assertTrue(last.isShowing());
            // Final yes does not finish at once; after two steps of looper time the activity is
            // finishing and no other screen has been started.
            last.findViewById(R.id.final_yes).performClick();
            assertFalse(exit.isFinishing());
            StartFlow.idle();
            StartFlow.idle();
            assertTrue(network, exit.isFinishing());
            assertNull(Shadows.shadowOf(exit).getNextStartedActivity());
        }
    }
}
