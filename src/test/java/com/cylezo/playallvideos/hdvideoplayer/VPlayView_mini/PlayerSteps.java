package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.folders.ui2.StatusFragment;
import app.model.VideoItem;
import app.music.FileCopier;
import app.video.media.core.player.BaseVideoPlayer;
import app.video.media.core.player.MediaManager;
import app.video.media.core.player.MediaSystem;
import standin.Host;
import standin.Mp4Info;
import org.robolectric.util.ReflectionHelpers;

/** Steps a user (and the device) take on the player screen, shared by the player tests. */
public final class PlayerSteps {
    private PlayerSteps() {
    }

    /** The engine and the player are statics shared by every screen: start each test from none. */
    public static void reset() {
        MediaSystem.mediaPlayer = null;
        MediaManager.manager = null;
        MediaManager.textureView = null;
        MediaManager.savedSurfaceTexture = null;
        MediaManager.surface = null;
        FileCopier.firstFloor = null;
        FileCopier.sSettingsCache = null;
        BaseVideoPlayer.playlist = null;
        BaseVideoPlayer.playlistIndex = 0;
        BaseVideoPlayer.wifiTipAccepted = false;
        JzvdStd.lastBatteryUpdateTime = 0;
        StatusFragment.isStatusMode = false;
        Host.grantPermissions(RuntimeEnvironment.getApplication());
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Makes the videos and the list the folder screens hand to the player (path in thumbnail). */
    public static ArrayList<VideoItem> videos(long durationMs, String... names) throws Exception {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String name : names) {
            File file = Host.makeVideo("Movies/" + name, durationMs, 1280, 720);
            VideoItem item = new VideoItem();
            item.thumbnail = file.getPath();
            item.duration = file.getName();
            item.artist = String.valueOf(durationMs);
            item.path = file.getParent();
            list.add(item);
        }
        return list;
    }

    /** Opens the player on the list at the position, as a list row does, and lets it start playing. */
    public static ActivityController<VideoViewActivity_mini> open(ArrayList<VideoItem> list, int position) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VideoViewActivity_mini.class);
        intent.putExtra("videoList", list);
        intent.putExtra("videoItem", list.get(position).thumbnail);
        intent.putExtra("posss", position);
        return open(intent);
    }

    public static ActivityController<VideoViewActivity_mini> open(Intent intent) {
        ActivityController<VideoViewActivity_mini> controller = Robolectric.buildActivity(VideoViewActivity_mini.class, intent).setup();
        surface();
        return controller;
    }

    /** The device gives the new texture view its surface; the engine prepares and plays. */
    public static void surface() {
        if (MediaManager.textureView != null && MediaManager.savedSurfaceTexture == null) {
            MediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
            idle(10);
            // The decoder reports the picture size, as a device's MediaPlayer does once prepared.
            MediaPlayer mp = MediaSystem.mediaPlayer;
            Mp4Info info = mp == null ? null : Mp4Info.read(new File(String.valueOf(MediaManager.getCurrentUrl())));
            MediaPlayer.OnVideoSizeChangedListener listener = mp == null ? null : ReflectionHelpers.getField(mp, "mOnVideoSizeChangedListener");
            if (info != null && listener != null) listener.onVideoSizeChanged(mp, info.width, info.height);
        }
        idle(50);
    }

    /** Lets real time pass (the player's timers are threads) while the main looper runs, until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
    }

    /** Lets one tick of the player's progress timer (a thread, every 300 ms) reach the main looper. */
    public static void tick() throws InterruptedException {
        Thread.sleep(350);
        idle(10);
    }

    public static JzvdStd player() {
        return (JzvdStd) FileCopier.getCurrentPlayer();
    }

    public static void click(int id) {
        player().findViewById(id).performClick();
        idle(50);
    }

    /** A finger on the video: down at (x, y), moved by (dx, dy), lifted. */
    public static void drag(float x, float y, float dx, float dy) {
        View surface = player().textureViewContainer;
        long t = 0;
        player().onTouch(surface, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        player().onTouch(surface, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        player().onTouch(surface, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        player().onTouch(surface, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(50);
    }
}
