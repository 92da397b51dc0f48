/*
 * Drives the video player screen through Robolectric. Each test makes real video files and a
 * VideoItem list with PlayerSteps.videos, then opens VideoViewActivity_mini at one position. It
 * acts through PlayerSteps (click, drag, surface, idle) and checks the JzvdStd player, the static
 * MediaSystem.mediaPlayer and MediaManager's current URL. The engine, playlist and settings are
 * statics, so setUp calls reset before each test to keep tests independent of one another. There
 * are two clocks: idle only advances the main looper's simulated clock, while waitFor and tick
 * also sleep real time for the player's timer threads.
 */
package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini;

import static com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.PlayerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model.VideoItem;
import app.music.FileCopier;
import app.video.media.core.player.BaseVideoPlayer;
import app.video.media.core.player.MediaManager;
import app.video.media.core.player.MediaSystem;
import standin.Host;

/** Playing a list in the player screen: play, pause, seek, next, the end of a video, resume, errors, calls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlaybackTest {
    @Before
    public void setUp() {
        // Clears the static engine, texture, playlist and settings cache, then grants permissions
        // again, so no player or setting from an earlier test leaks into this one.
        reset();
    }

    @Test
    public void opensFromListAndPlays() throws Exception {
        // Two 60 s files; the file path is stored in the item's thumbnail field, which is why the
        // current URL is compared with thumbnail.
        ArrayList<VideoItem> list = videos(60000, "a.mp4", "b.mp4");
        // Opening at index 1 must play the second file, b.mp4, not the first.
        open(list, 1);
        JzvdStd player = player();
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player.currentState);
        assertEquals(BaseVideoPlayer.SCREEN_FULLSCREEN, player.currentScreen);
        assertEquals("b.mp4", player.titleText.getText().toString());
        assertEquals(list.get(1).thumbnail, MediaManager.getCurrentUrl());
        assertTrue(MediaSystem.mediaPlayer.isPlaying());
        // Two seconds of looper time move playback to 00:02, but the label is set from the
        // player's timer thread, so waitFor also has to let real time pass.
        idle(2000);
        waitFor(() -> player.currentTimeText.getText().toString().equals("00:02"));
        assertEquals("00:02", player.currentTimeText.getText().toString());
        // The length is shown as mm:ss, so 60000 ms reads 01:00.
        assertEquals("01:00", player.totalTimeText.getText().toString());
    }

    @Test
    public void pauseResumeAndTapShowsAndHidesControls() throws Exception {
        open(videos(60000, "a.mp4"), 0);
        JzvdStd player = player();
        // The play/pause button toggles both the player state and the engine's MediaPlayer.
        click(R.id.img_playpause);
        assertEquals(BaseVideoPlayer.STATE_PAUSE, player.currentState);
        assertFalse(MediaSystem.mediaPlayer.isPlaying());
        click(R.id.img_playpause);
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player.currentState);
        assertTrue(MediaSystem.mediaPlayer.isPlaying());
        // While playing, the controls start hidden.
        assertEquals(View.INVISIBLE, player.bottomContainer.getVisibility());
        // A drag by (0, 0) acts as a tap, and each tap toggles the bottom controls: the first
        // shows them and the second hides them.
        drag(100, 100, 0, 0);
        assertEquals(View.VISIBLE, player.bottomContainer.getVisibility());
        drag(100, 100, 0, 0);
        assertEquals(View.INVISIBLE, player.bottomContainer.getVisibility());
        // This tap shows the controls again, and the surface click after it is the last tap before
        // the auto-hide timer runs.
        drag(100, 100, 0, 0);
        click(R.id.surface_container);
        // 2.5 s after the last tap the controls go.
        waitFor(() -> player.bottomContainer.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, player.bottomContainer.getVisibility());
    }

    @Test
    public void seekBarAndSkipsOfFifteenSecondsInsideTheVideo() throws Exception {
        open(videos(60000, "a.mp4"), 0);
        JzvdStd player = player();
        // The seek happens in onStopTrackingTouch, and 50 on the bar lands at half of 60000 ms,
        // which is 30000, within 300 ms.
        player.onStartTrackingTouch(player.progressBar);
        player.progressBar.setProgress(50);
        player.onStopTrackingTouch(player.progressBar);
        idle(10);
        assertEquals(30000, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
        // Forward adds 15000 ms: 30000 becomes 45000.
        click(R.id.video_forward);
        assertEquals(45000, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
        // Backward takes 15000 ms off: 45000 becomes 30000 again.
        click(R.id.video_backward);
        assertEquals(30000, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
        // Seeking the engine directly to 5000 ms puts the position inside the first 15 s, so the
        // next backward click is ignored.
        MediaSystem.mediaPlayer.seekTo(5000);
        idle(10);
        // within 15 s of either end a skip does nothing
        click(R.id.video_backward);
        assertEquals(5000, MediaSystem.mediaPlayer.getCurrentPosition(), 100);
        // Pausing first keeps the position fixed at 50000, which is within 15 s of the 60000 end,
        // so the check below can be exact.
        click(R.id.img_playpause);
        MediaSystem.mediaPlayer.seekTo(50000);
        idle(10);
        click(R.id.video_forward);
        assertEquals(50000, MediaSystem.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void nextPreviousAndAutoNextAcrossTheList() throws Exception {
        // The videos last 3 s each, so idling 3100 ms passes the end of one.
        ArrayList<VideoItem> list = videos(3000, "a.mp4", "b.mp4", "c.mp4");
        ActivityController<VideoViewActivity_mini> screen = open(list, 0);
        // Next builds a new player with a new texture view, and surface gives it a surface so the
        // engine prepares and plays.
        click(R.id.img_next);
        surface();
        assertEquals("b.mp4", player().titleText.getText().toString());
        assertEquals(list.get(1).thumbnail, MediaManager.getCurrentUrl());
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player().currentState);
        click(R.id.img_prev);
        surface();
        assertEquals("a.mp4", player().titleText.getText().toString());
        // Prev on the first item keeps the index at 0 rather than wrapping to the last item.
        click(R.id.img_prev);
        assertEquals(0, BaseVideoPlayer.playlistIndex);
        // At the end of a video the next one plays (the setting is on unless turned off) ...
        idle(3100);
        // Once a.mp4 has ended, the next player needs a surface before it is checked as playing.
        surface();
        assertEquals("b.mp4", player().titleText.getText().toString());
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player().currentState);
        // b.mp4 ends in turn and c.mp4, the third item, is loaded.
        idle(3100);
        surface();
        assertEquals(list.get(2).thumbnail, MediaManager.getCurrentUrl());
        // ... and after the last one the screen closes.
        idle(3100);
        // After the last video there is no current player, and the activity is finishing.
        assertNull(player());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void withoutAutoNextTheEndGoesBackUnlessShuffleIsOn() throws Exception {
        ArrayList<VideoItem> list = videos(3000, "a.mp4", "b.mp4");
        ActivityController<VideoViewActivity_mini> screen = open(list, 0);
        // Auto-next is turned off in FileCopier's setting store, and shuffle is a boolean in the
        // PROJECT_NAME preferences; with shuffle on, the end of a.mp4 still moves on, here to
        // b.mp4.
        FileCopier.putSetting("AUTO_PLAY_NEXT_IDEO", false);
        screen.get().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putBoolean("shufflevideoplay", true).commit();
        idle(3100);
        surface();
        assertEquals(list.get(1).thumbnail, MediaManager.getCurrentUrl());
        assertFalse(screen.get().isFinishing());
        // With shuffle off again, the end of a video closes the screen instead.
        screen.get().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putBoolean("shufflevideoplay", false).commit();
        // Prev goes back to a.mp4, and 3 s later the activity finishes rather than playing b.mp4.
        click(R.id.img_prev);
        surface();
        idle(3100);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void resumesFromTheSavedPosition() throws Exception {
        ArrayList<VideoItem> list = videos(60000, "a.mp4");
        ActivityController<VideoViewActivity_mini> screen = open(list, 0);
        idle(20000);
        // Back finishes the screen and saves the 20 s position under the file path, within 200 ms.
        click(R.id.back);
        assertTrue(screen.get().isFinishing());
        assertEquals(20000, FileCopier.getSavedProgress(screen.get(), list.get(0).thumbnail), 200);
        // Reopening the same file resumes at the saved 20000 ms.
        open(list, 0);
        assertEquals(20000, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
        // With RESUME_LAST_PLAYED false, the next open starts at 0 even though a position is
        // saved.
        FileCopier.putSetting("RESUME_LAST_PLAYED", false);
        click(R.id.back);
        open(list, 0);
        assertEquals(0, MediaSystem.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void retryAfterAnError() throws Exception {
        ArrayList<VideoItem> list = videos(60000, "a.mp4");
        // The file at this path does not exist yet, so opening this item ends in the error state.
        VideoItem late = new VideoItem();
        late.thumbnail = Host.storage("Movies/late.mp4").getPath();
        list.add(late);
        open(list, 1);
        JzvdStd player = player();
        assertEquals(BaseVideoPlayer.STATE_ERROR, player.currentState);
        assertEquals(View.VISIBLE, player.retryLayout.getVisibility());
        // Creating the file at that path lets the retry succeed.
        Host.makeVideo("Movies/late.mp4", 30000, 640, 480);
        click(R.id.retry_btn);
        surface();
        // Retry keeps the same player object rather than building a new one.
        assertSame(player, player());
        assertEquals(BaseVideoPlayer.STATE_PLAYING, player.currentState);
        assertEquals(View.INVISIBLE, player.retryLayout.getVisibility());
        assertTrue(MediaSystem.mediaPlayer.isPlaying());
    }

    @Test
    public void aCallPausesAndAClosedPlayerIgnoresCalls() throws Exception {
        ActivityController<VideoViewActivity_mini> screen = open(videos(60000, "a.mp4"), 0);
        JzvdStd player = player();
        tick(); // a progress tick registers the call listener
        TelephonyManager phone = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        // Robolectric's TelephonyManager shadow reports a ringing call, and the listener
        // registered by the tick pauses playback.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(10);
        assertEquals(BaseVideoPlayer.STATE_PAUSE, player.currentState);
        assertFalse(MediaSystem.mediaPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        tick();
        // Back resets the player to STATE_NORMAL.
        click(R.id.back);
        assertEquals(BaseVideoPlayer.STATE_NORMAL, player.currentState);
        // An off-hook call after the screen has closed must leave the state at NORMAL rather than
        // turning it to PAUSE.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle(10);
        assertEquals(BaseVideoPlayer.STATE_NORMAL, player.currentState);
    }
}
