/*
 * Exercises the player's toolbar and its more-options dialog through PlayerSteps helpers, each
 * test opening VideoViewActivity_mini on generated videos after reset. Dialog rows are reached
 * through more, which opens the options dialog and clicks one row; each test then checks what that
 * row opens, what playback state it leaves and what it starts. The rows covered are the details
 * sheet, the audio-track list, SRT captions timed against playback, the share chooser, the
 * playlist, the background-play hand-over to SongService, and the status download with the battery
 * and clock row.
 */
package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini;

import static com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.PlayerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.folders.ui2.StatusFragment;
import app.model.VideoItem;
import app.video.media.core.player.BaseVideoPlayer;
import app.video.media.core.player.MediaSystem;
import standin.Host;

/** The player's toolbar and its more-options dialog: details, subtitles, background play, playlist, share, status save. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOptionsTest {
    /**
     * Two cues: 2.0 to 4.0 s with an italic tag the captions view must strip, and 5.0 to 6.5 s.
     */
    private static final String SRT = "1\n00:00:02,000 --> 00:00:04,000\nHello <i>there</i>\n\n2\n00:00:05,000 --> 00:00:06,500\nBye\n";

    @Before
    public void setUp() {
        reset();
    }

    /**
     * Opens the options dialog and, unless row is 0, clicks that row and lets the player settle;
     * row 0 leaves the dialog open so a test can read its checkbox.
     */
    private static Dialog more(int row) {
        click(R.id.play_item_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (row != 0) {
            dialog.findViewById(row).performClick();
            idle(10);
        }
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsDialogShowsTheVideoAndPausesUntilClosed() throws Exception {
        ArrayList<VideoItem> list = videos(75000, "a.mp4", "b.mp4");
        open(list, 1);
        Dialog options = more(R.id.detail_play);
        assertFalse(options.isShowing());
        // The options dialog closes first and the details dialog appears later, so the test waits
        // until the latest dialog is a new one.
        waitFor(() -> ShadowDialog.getLatestDialog() != options);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("b.mp4", text(details, R.id.vDialog_Fname));
        assertEquals("01:15", text(details, R.id.vDialog_Duration));
        assertEquals(list.get(1).thumbnail, text(details, R.id.vDialog_Location));
        // Size is the file's length in bytes followed by ".0 B".
        assertEquals(new File(list.get(1).thumbnail).length() + ".0 B", text(details, R.id.vDialog_Size));
        assertEquals("mp4", text(details, R.id.vDialog_Format));
        assertEquals("720 X 1280", text(details, R.id.vDialog_resol));
        // The details sheet pauses playback, and dismissing it resumes.
        assertEquals(BaseVideoPlayer.STATE_PAUSE, player().currentState);
        details.dismiss();
        idle(10);
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player().currentState);
    }

    @Test
    public void audioTrackDialogOffersTheTracksAndDisable() throws Exception {
        open(videos(60000, "a.mp4"), 0);
        more(R.id.track_play);
        AlertDialog tracks = (AlertDialog) ShadowDialog.getLatestDialog();
        // The media framework here reports no audio track: "Disable" alone, the saved row (0), so the sound goes off.
        assertEquals(1, tracks.getListView().getCount());
        assertEquals("Disable", tracks.getListView().getItemAtPosition(0));
        assertEquals(0f, shadowOf(MediaSystem.mediaPlayer).getLeftVolume(), 0);
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player().currentState);
    }

    @Test
    public void subtitleFileBesideTheVideoIsShownAtItsTime() throws Exception {
        ArrayList<VideoItem> list = videos(60000, "a.mp4", "b.mp4");
        // The .srt sits beside a.mp4 only, so item 1 (b.mp4) finds none and item 0 finds it.
        Files.write(Host.storage("Movies/a.srt").toPath(), SRT.getBytes("UTF-8"));
        open(list, 1);
        click(R.id.play_item_subtitle);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No subtitle found for this video", ShadowToast.getTextOfLatestToast());
        assertNull(JzvdStd.captionsView.captions);
        // Previous moves to a.mp4, whose new texture view needs its surface before it plays.
        click(R.id.img_prev);
        surface();
        click(R.id.play_item_subtitle);
        waitFor(() -> JzvdStd.captionsView.captions != null);
        // The waits add up to 1000, 2500, 4500 and 5500, which fall before the first cue, inside
        // it, between the cues and inside the second.
        idle(1000);
        assertEquals("", JzvdStd.captionsView.getText().toString());
        idle(1500);
        assertEquals("Hello there", JzvdStd.captionsView.getText().toString());
        idle(2000);
        assertEquals("", JzvdStd.captionsView.getText().toString());
        idle(1000);
        assertEquals("Bye", JzvdStd.captionsView.getText().toString());
    }

    @Test
    public void subtitlePickedInThePickerIsShownAndPlaybackResumes() throws Exception {
        open(videos(60000, "a.mp4"), 0);
        File srt = Host.storage("Subs/other.srt");
        srt.getParentFile().mkdirs();
        Files.write(srt.toPath(), SRT.getBytes("UTF-8"));
        more(R.id.subtitle_play);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker pauses playback while it shows.
        assertEquals(BaseVideoPlayer.STATE_PAUSE, player().currentState);
        // markFiles selects the file as a tick in the list would, and the select button confirms
        // it.
        picker.markFiles(Collections.singletonList(srt.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        // 2500 lands inside the first cue, so its text is on screen once playback has resumed.
        idle(2500);
        assertFalse(picker.isShowing());
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player().currentState);
        assertEquals("Hello there", JzvdStd.captionsView.getText().toString());
    }

    @Test
    public void playlistRowOpensThatVideoAndShareSendsIt() throws Exception {
        ArrayList<VideoItem> list = videos(60000, "a.mp4", "b.mp4", "c.mp4");
        ActivityController<VideoViewActivity_mini> screen = open(list, 0);
        // Share goes through a chooser whose EXTRA_INTENT is an ACTION_SEND carrying the file's
        // URI.
        more(R.id.share_play);
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(list.get(0).thumbnail, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        more(R.id.show_play);
        // The playlist's list view is found by walking the dialog's view tree.
        ListView rows = findList(JzvdStd.videoListDialog.getWindow().getDecorView());
        assertEquals(3, rows.getAdapter().getCount());
        // Clicking row 2 closes the dialog, finishes this screen and starts the player again on
        // that item's path and index.
        rows.getAdapter().getView(2, null, rows).performClick();
        assertTrue(screen.get().isFinishing());
        assertFalse(JzvdStd.videoListDialog.isShowing());
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(VideoViewActivity_mini.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("posss", -1));
        assertEquals(list.get(2).thumbnail, next.getStringExtra("videoItem"));
    }

    /**
     * Depth-first search that returns the first ListView, or null if the tree holds none; a view
     * that is not a group ends the loop at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void backgroundPlayBoxHandsTheVideoToTheServiceOnLeavingOrBack() throws Exception {
        ArrayList<VideoItem> list = videos(60000, "a.mp4", "b.mp4");
        ActivityController<VideoViewActivity_mini> screen = open(list, 1);
        // Playing 5000 first lets the hand-over position be checked.
        idle(5000);
        CheckBox box = more(0).findViewById(R.id.check_background);
        assertFalse(box.isChecked());
        // Checking the box is enough; the setting it saves carries to the next screen opened
        // below.
        box.setChecked(true);
        screen.pause();
        Intent service = shadowOf(screen.get()).getNextStartedService();
        assertEquals(SongService.class.getName(), service.getComponent().getClassName());
        assertEquals(5000, service.getLongExtra("START_FROM", 0), 300);
        assertTrue(screen.get().isFinishing());
        assertFalse(MediaSystem.mediaPlayer.isPlaying());
        // A new screen on item 0 shows the saved box checked, and back then hands over as well.
        screen = open(list, 0);
        assertTrue(((CheckBox) more(0).findViewById(R.id.check_background)).isChecked());
        screen.get().onBackPressed();
        idle(10);
        assertEquals(SongService.class.getName(), shadowOf(screen.get()).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void statusVideoIsSavedFromThePlayerAndTheClockRowFills() throws Exception {
        // isStatusMode is static and puts the player into status mode, where the download button
        // shows.
        StatusFragment.isStatusMode = true;
        open(videos(60000, "s.mp4"), 0);
        // A drag of zero length touches the screen so the controls, with the download button,
        // show.
        drag(100, 100, 0, 0);
        assertEquals(View.VISIBLE, player().downloadButton.getVisibility());
        click(R.id.item_download);
        assertTrue(Host.storage("Whatsapp Status Download/s.mp4").exists());
        assertEquals("Whatsapp Status Saved !!!", ShadowToast.getTextOfLatestToast());
        // Level 20 of scale 50 is 40%.
        player().getContext().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 50));
        idle(10);
        assertEquals("40%", ((TextView) player().findViewById(R.id.battery_level)).getText().toString());
        // The clock row shows the time as two-digit hours and minutes.
        assertTrue(((TextView) player().findViewById(R.id.video_current_time)).getText().toString().matches("\\d\\d:\\d\\d"));
    }
}
