/*
 * Drives background play end to end: the test opens VideoViewActivity_mini on three generated
 * videos, lets it hand the item over to SongService on back or pause when the "checkbgplayer"
 * preference is set, then starts that service itself from the captured intent. From there it works
 * the service through its notification's buttons, media-button broadcasts, item ends, phone call
 * states and destruction. State shared between steps sits in static fields (PlaybackQueue.paused
 * and progressHandler, SongService.progressTimer, MediaSystem.mediaPlayer), so setUp and tearDown
 * reset them. assertPlays is the common check: the service's source file, position and state, plus
 * the notification's title and play or pause button.
 */
package com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service.MusicService;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.receiver.NotificationBroadcast;

import app.model.VideoItem;
import app.music.FileCopier;
import app.playback.queue.PlaybackQueue;
import app.playback.service.PhoneCallListener;
import app.video.media.core.player.MediaManager;
import app.video.media.core.player.MediaSystem;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.Host;

/** Background play (SongService) from the player's hand-over, through its notification, keys, track ends and calls. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayTest {
    /**
     * The application's shadow queues every started and stopped service; tests take them off in
     * order.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each item's thumbnail carries the file's path and its duration carries the file's name;
     * assertPlays compares the notification title with duration.
     */
    private final ArrayList<VideoItem> list = new ArrayList<>();
    /**
     * Set by open and startService; service stays null until a hand-over is started, which
     * tearDown relies on.
     */
    private ActivityController<VideoViewActivity_mini> player;
    private ServiceController<SongService> service;

    @Before
    public void setUp() throws Exception {
        Host.grantPermissions(app);
        FileCopier.loadSettings(app);
        // paused is static, so a pause left from an earlier test would otherwise carry over.
        PlaybackQueue.paused = false;
        for (String name : new String[] {"a", "b", "c"}) {
            // 20000 matches the 20 s the track-end test waits for each item to finish.
            File file = Host.makeVideo("Movies/" + name + ".mp4", 20000, 640, 360);
            VideoItem item = new VideoItem();
            item.thumbnail = file.getPath();
            item.duration = file.getName();
            list.add(item);
        }
    }

    @After
    public void tearDown() {
        // The handler and timer are static; clearing and cancelling them keeps progress ticks from
        // one test out of the next.
        PlaybackQueue.progressHandler = null;
        if (SongService.progressTimer != null) SongService.progressTimer.cancel();
        // The destroy test destroys the service itself and sets the field to null, so it is not
        // destroyed twice.
        if (service != null) service.destroy();
    }

    @Test
    public void backHandsTheItemOnScreenToTheServiceAtItsPosition() {
        setBackgroundPlay(true);
        open(0);
        // Stepping to the next item first proves the service receives the item on screen (index
        // 1), not the one the player was opened on.
        player.get().findViewById(R.id.img_next).performClick();
        // The next item gets a new texture view, so its surface is supplied again before seeking.
        surface();
        MediaManager.seekTo(12000);
        idle();
        player.get().onBackPressed();
        idle();
        assertTrue(player.get().isFinishing());
        assertFalse("the video's own sound stops", MediaSystem.mediaPlayer.isPlaying());
        Intent start = shadowOf(app).getNextStartedService();
        // START_FROM carries the position as a long; 12000 is the seek made just before.
        assertEquals(12000, start.getLongExtra("START_FROM", -1));
        startService(start);
        assertPlays(1, 12000, true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1111);
        assertNotEquals("a channel of importance none hides the controls",
                NotificationManager.IMPORTANCE_NONE, nm.getNotificationChannel(shown.getChannelId()).getImportance());
        // The system then pauses the finishing screen: background play goes on where it was.
        player.pause();
        idle();
        assertPlays(1, 12000, true);
        // No second start: pausing the already finishing player must not hand over again.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void leavingThePlayerHandsOverOnlyWithTheBoxChecked() {
        // First pass: the preference is never written, so pausing starts no service and only
        // releases the player.
        open(2);
        player.pause();
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull("the player is released", MediaSystem.mediaPlayer);

        // Second pass: ticking the box in the more-options dialog must itself store checkbgplayer
        // as true.
        open(2);
        player.get().findViewById(R.id.play_item_more).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.check_background).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(app.getSharedPreferences("PROJECT_NAME", 0).getBoolean("checkbgplayer", false));
        MediaManager.seekTo(7000);
        idle();
        player.pause();
        idle();
        assertTrue(player.get().isFinishing());
        assertFalse("the video's own sound stops", MediaSystem.mediaPlayer.isPlaying());
        Intent start = shadowOf(app).getNextStartedService();
        // Frames run while idling move the clock a little past the seek, so anything from 7000 up
        // to 7499 is accepted.
        int from = (int) start.getLongExtra("START_FROM", -1);
        assertTrue(from >= 7000 && from < 7500);
        startService(start);
        assertPlays(2, from, true);
    }

    @Test
    public void notificationButtonsPlayPauseStepAndClose() {
        handOver(2, 3000);
        click(R.id.btnPause);
        assertPlays(2, 3000, false);
        assertTrue(PlaybackQueue.paused);
        click(R.id.btnPlay);
        assertPlays(2, 3000, true);
        click(R.id.btnNext);
        // Next from the last item (2) wraps to item 0 and starts it from 0.
        assertPlays(0, 0, true);
        click(R.id.btnPrevious);
        // Previous from item 0 wraps to item 2, and a second press goes to item 1.
        assertPlays(2, 0, true);
        click(R.id.btnPrevious);
        assertPlays(1, 0, true);
        click(R.id.btnDelete);
        // Close stops the service rather than only pausing it.
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void headsetKeysToggleAndStep() {
        handOver(0, 3000);
        // HEADSETHOOK and MEDIA_PLAY_PAUSE both toggle between playing and paused.
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertPlays(0, 3000, false);
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertPlays(0, 3000, true);
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlays(1, 0, true);
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertPlays(0, 0, true);
        // Previous from item 0 wraps to the last item, 2.
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertPlays(2, 0, true);
    }

    @Test
    public void playPauseAndStopKeysDoWhatTheySay() {
        handOver(0, 3000);
        // PAUSE and PLAY set the state outright instead of toggling it, and STOP stops the
        // service.
        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertPlays(0, 3000, false);
        key(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertPlays(0, 3000, true);
        key(KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void progressTicksOnceEach100MsAcrossTrackChanges() throws Exception {
        handOver(0, 3000);
        // Three steps go 0 to 1 to 2 and back to 0, so four items have started playing by now.
        click(R.id.btnNext);
        click(R.id.btnNext);
        click(R.id.btnNext);
        int[] ticks = new int[1];
        // The handler counts every message posted to it; returning true marks each one handled.
        PlaybackQueue.progressHandler = new Handler(Looper.getMainLooper(), message -> {
            ticks[0]++;
            return true;
        });
        // Messages queued before the window are drained and the count reset, so only ticks from
        // the one real second are counted.
        idle();
        ticks[0] = 0;
        // A real sleep is needed because java.util.Timer runs on its own thread in wall-clock
        // time, not on the paused looper.
        Thread.sleep(1000);
        idle();
        // One task ticks about 10 times a second; one per item played so far would give about 40.
        assertTrue("ticks in 1 s: " + ticks[0], ticks[0] > 0 && ticks[0] < 25);
    }

    @Test
    public void destroyReleasesThePlayerAndEndsTicksAndCallWatch() {
        handOver(0, 3000);
        MediaPlayer mediaPlayer = service.get().mediaPlayer;
        Timer timer = SongService.progressTimer;
        PhoneCallListener listener = (PhoneCallListener) service.get().phoneListener;
        service.destroy();
        service = null;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, which
        // is how cancellation is detected here.
        assertThrows("the timer is cancelled", IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call after destroy must leave the old listener's pausedByCall unset.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse("the gone service still hears calls", listener.pausedByCall);
    }

    @Test
    public void endOfItemPlaysTheNextWhenAutoNextOrShuffleElseStops() {
        // Starting 2000 ms before the end of item 1, two seconds finish it, and with auto-next not
        // yet turned off item 2 starts at 0.
        handOver(1, 18000);
        idleFor(2000);
        assertPlays(2, 0, true);
        // With auto-next off but shuffle on, the end of item 2 still moves on; the test expects
        // item 0.
        FileCopier.putSetting("AUTO_PLAY_NEXT_IDEO", false);
        app.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", true).commit();
        idleFor(20000);
        assertPlays(0, 0, true);
        app.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("shufflevideoplay", false).commit();
        // With both off, the next item end stops the service; the null check first shows nothing
        // had stopped it before.
        assertNull(shadowOf(app).getNextStoppedService());
        idleFor(20000);
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aCallPausesAndTheIdleLineResumes() {
        handOver(0, 3000);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertPlays(0, 3000, false);
        // Back to idle, the play the call paused resumes; going off-hook pauses it again.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertPlays(0, 3000, true);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle();
        assertPlays(0, 3000, false);
    }

    @Test
    public void openingThePlayerAgainStopsBackgroundAndMusicPlay() {
        handOver(0, 3000);
        open(1);
        // Stop requests arrive for SongService first and MusicService second.
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Writes the same PROJECT_NAME key the more-options checkbox sets; commit makes it visible at
     * once.
     */
    private void setBackgroundPlay(boolean on) {
        app.getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("checkbgplayer", on).commit();
    }

    /** Opens the player on list[index] as a list screen does. */
    private void open(int index) {
        // Extras as the player reads them: the whole list, the chosen item's path under videoItem
        // and its index under posss.
        Intent intent = new Intent(app, VideoViewActivity_mini.class).putExtra("videoList", list)
                .putExtra("videoItem", list.get(index).thumbnail).putExtra("posss", index);
        player = Robolectric.buildActivity(VideoViewActivity_mini.class, intent).setup();
        surface();
    }

    /** The device gives the player's new texture view its surface, and the video plays. */
    private void surface() {
        idle();
        // Robolectric draws no surface, so the test calls the texture listener itself; after that
        // the player must be playing.
        MediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        idle();
        assertTrue(MediaSystem.mediaPlayer.isPlaying());
    }

    /**
     * The full path from a fresh player on index to a running service at position, where every
     * test of the service begins.
     */
    private void handOver(int index, int position) {
        setBackgroundPlay(true);
        open(index);
        MediaManager.seekTo(position);
        idle();
        player.get().onBackPressed();
        idle();
        startService(shadowOf(app).getNextStartedService());
        assertPlays(index, position, true);
    }

    /** Runs the started service as the system does, and lists it as running. */
    private void startService(Intent intent) {
        assertEquals(SongService.class.getName(), intent.getComponent().getClassName());
        // create then onStartCommand with flags 0 and start id 1, as the system would after
        // startService.
        service = Robolectric.buildService(SongService.class, intent).create().startCommand(0, 1);
        idle();
        while (shadowOf(app).getNextStoppedService() != null) { } // the player's own stop requests, before this start
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SongService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /** The service plays list[index] at position (± 100 ms), and its notification shows the item and the matching button. */
    private void assertPlays(int index, int position, boolean playing) {
        SongService songService = service.get();
        // DataSource.toDataSource builds the same key ShadowMediaPlayer records for a path, so
        // equality means the service opened that file.
        assertEquals(DataSource.toDataSource(list.get(index).thumbnail), shadowOf(songService.mediaPlayer).getDataSource());
        assertEquals(position, songService.mediaPlayer.getCurrentPosition(), 100); // view frames may move the clock a little
        assertEquals(playing, songService.mediaPlayer.isPlaying());
        View shown = notificationView();
        assertEquals(list.get(index).duration, ((TextView) shown.findViewById(R.id.textSongName)).getText().toString());
        // Exactly one of the pause and play buttons shows, chosen by whether the item plays.
        assertEquals(playing ? View.VISIBLE : View.GONE, shown.findViewById(R.id.btnPause).getVisibility());
        assertEquals(playing ? View.GONE : View.VISIBLE, shown.findViewById(R.id.btnPlay).getVisibility());
    }

    private View notificationView() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1111);
        // RemoteViews.apply inflates the notification's layout into real views; the click helper
        // presses buttons on these.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private void click(int buttonId) {
        notificationView().findViewById(buttonId).performClick();
        idle();
    }

    /** A press of a headset or remote key, as the system hands it to the registered media-button receiver. */
    private void key(int keyCode) {
        // Down and then up, each delivered and the looper drained, as a real key press sends both.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, NotificationBroadcast.class)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
            idle();
        }
    }

    /**
     * Runs only what is due now on the paused main looper, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms, running delayed posts such as the end of an item.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
