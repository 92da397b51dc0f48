/*
 * Opens VideoViewActivity_mini on one 60 s video through PlayerSteps' helpers and drives JzvdStd
 * with drags and clicks: vertical drags set stream volume on the right and window brightness on
 * the left, a horizontal drag seeks, the lock button turns gestures and controls off, and the
 * resize and rotate buttons change the texture view's size and the requested orientation. setUp
 * fixes volume at 5 and system brightness at 102 so every test starts from known values.
 */
package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini;

import static com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.PlayerSteps.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.video.media.core.player.MediaManager;
import app.video.media.core.player.MediaSystem;

/** Gestures and buttons over the playing video, on a 320 x 470 px portrait screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerGestureTest {
    private ActivityController<VideoViewActivity_mini> screen;
    private AudioManager audio;

    @Before
    public void setUp() throws Exception {
        reset();
        screen = open(videos(60000, "a.mp4"), 0);
        audio = (AudioManager) screen.get().getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 of the stream's 15 steps, as the drag test's arithmetic assumes.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Settings.System.putInt(screen.get().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
    }

    @Test
    public void upwardDragsRaiseVolumeOnTheRightAndBrightnessOnTheLeft() {
        JzvdStd player = player();
        // A third of the screen's height covers the whole range: 90 px of 470 add 8 of 15 steps.
        drag(240, 300, 0, -90);
        assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("90%", player.volumeText.getText().toString());
        assertFalse(player.volumeDialog.isShowing());
        drag(80, 300, 0, -90);
        WindowManager.LayoutParams window = screen.get().getWindow().getAttributes();
        // 90 px over a third of 470 px is 146 of 255 added to 102, giving 248 / 255 as the window
        // fraction, shown as 97%.
        assertEquals((102 + 146) / 255f, window.screenBrightness, 0.001);
        assertEquals("97%", player.brightnessText.getText().toString());
        // A 300 px drag down goes past zero, and the window brightness stops at 0.01 rather than
        // 0.
        drag(80, 100, 0, 300);
        assertEquals(0.01f, screen.get().getWindow().getAttributes().screenBrightness, 0.0001);
    }

    @Test
    public void horizontalDragSeeksByTheShareOfTheWidth() {
        JzvdStd player = player();
        // 160 px is half of the 320 px width, so the seek lands at half of 60000 ms: 30000, shown
        // as 00:30 with progress 50.
        drag(50, 300, 160, 0);
        idle(10);
        assertEquals(30000, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
        assertEquals("00:30", player.progressCurrentText.getText().toString());
        assertEquals(" / 01:00", player.progressTotalText.getText().toString());
        assertEquals(50, player.progressBar.getProgress());
        assertFalse(player.progressDialog.isShowing());
    }

    @Test
    public void lockBlocksGesturesAndControls() {
        JzvdStd player = player();
        click(R.id.item_screen_lock);
        assertTrue(player.isLocked);
        drag(240, 300, 0, -90);
        drag(50, 300, 160, 0);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, MediaSystem.mediaPlayer.getCurrentPosition(), 300);
        // Locked drags never create the volume dialog, so the field stays null.
        assertNull(player.volumeDialog);
        assertEquals(View.GONE, player.bottomContainer.getVisibility());
        assertEquals(View.GONE, player.topContainer.getVisibility());
        // The top and bottom bars hide while the centre layout stays visible.
        assertEquals(View.VISIBLE, player.centerLayout.getVisibility());
        click(R.id.item_screen_lock);
        assertFalse(player.isLocked);
        assertEquals(View.VISIBLE, player.bottomContainer.getVisibility());
        // Unlocked, the same drag once more moves volume from 5 to 13.
        drag(240, 300, 0, -90);
        assertEquals(13, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void resizeCyclesThroughFourSizesAndRotateTurnsTheScreen() {
        JzvdStd player = player();
        String[] names = {"100 %", "FIT TO SCREEN", "STRETCH", "CROP"};
        // For a 1280 x 720 video: its own pixels, fitted to the 320 width at 16:9 (180 high), the
        // whole 320 x 470, and 4:3 across the width (240 high).
        int[][] sizes = {{1280, 720}, {320, 180}, {320, 470}, {320, 240}};
        for (int i = 0; i < 4; i++) {
            click(R.id.img_resolution);
            assertEquals(names[i], player.sizeText.getText().toString());
            assertEquals(View.VISIBLE, player.sizeLayout.getVisibility());
            assertEquals(sizes[i][0], MediaManager.textureView.getLayoutParams().width);
            assertEquals(sizes[i][1], MediaManager.textureView.getLayoutParams().height);
        }
        // After the fourth click the mode is back at 0, so the cycle wraps.
        assertEquals(0, player.resizeMode);
        click(R.id.img_rotation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.get().getRequestedOrientation());
        // Turned, crop is 4:3 across the screen's height as well.
        RuntimeEnvironment.setQualifiers("+land");
        // Four more clicks return to CROP; 426 is 320 * 4 / 3 truncated.
        for (int i = 0; i < 4; i++) click(R.id.img_resolution);
        assertEquals(426, MediaManager.textureView.getLayoutParams().width);
        assertEquals(320, MediaManager.textureView.getLayoutParams().height);
        click(R.id.img_rotation);
        // A second rotate click asks for sensor portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.get().getRequestedOrientation());
    }
}
