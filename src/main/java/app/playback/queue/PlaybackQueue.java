package app.playback.queue;

import android.os.Handler;

import java.util.ArrayList;

import app.model.VideoItem;

/**
 * The background-play queue, shared through static fields by the player screen, the background
 * service, its notification receiver and the playback controls.
 */
public final class PlaybackQueue {
    /** The videos to play in the background, handed over by the player screen. */
    public static ArrayList<VideoItem> playlist = new ArrayList<>();
    /** Index in playlist of the video playing now. */
    public static int currentIndex;
    /** True while background play is paused. */
    public static boolean paused;
    /** Plays playlist[currentIndex] in the service (set by the service). */
    public static Handler trackHandler;
    /** Takes the play and pause commands (set by the service). */
    public static Handler commandHandler;
    /** Receives the playback progress, when something listens for it. */
    public static Handler progressHandler;

    private PlaybackQueue() {
    }
}
