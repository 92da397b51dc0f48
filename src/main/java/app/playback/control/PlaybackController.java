/*
 * Static helpers that steer playback through shared PlaybackQueue state. Track changes move
 * currentIndex with wrap-around and post an empty message to trackHandler; play and pause post a
 * resource string to commandHandler with what set to 0. Track changes act only while SongService
 * is running, and every command send swallows any exception, so these helpers never throw from the
 * send.
 */
package app.playback.control;

import android.content.Context;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

import app.playback.queue.PlaybackQueue;
import app.playback.queue.ServiceUtils;

public class PlaybackController {

    public static void playNext(Context context) {
        String serviceName = SongService.class.getName();
        boolean serviceRunning = ServiceUtils.isServiceRunning(serviceName, context);
        if (serviceRunning) {
            int playlistSize = PlaybackQueue.playlist.size();
            if (playlistSize > 0) {
                // Wraps forward: with 3 items, index 2 goes to 0, while index 1 goes to 2.
                if (PlaybackQueue.currentIndex < (PlaybackQueue.playlist.size() - 1)) {
                    PlaybackQueue.currentIndex += 1;
                    PlaybackQueue.trackHandler.sendMessage(PlaybackQueue.trackHandler.obtainMessage());
                } else {
                    PlaybackQueue.currentIndex = 0;
                    PlaybackQueue.trackHandler.sendMessage(PlaybackQueue.trackHandler.obtainMessage());
                }
            }
            // Cleared even for an empty playlist, as long as the service runs.
            PlaybackQueue.paused = false;
        }
    }

    public static void pausePlayback(Context context) {
        String[] command = new String[1];
        // The message carries the localized pause string as obj, so a receiver has to compare
        // against the same resource.
        command[0] = context.getResources().getString(R.string.pause);
        try {
            PlaybackQueue.commandHandler.sendMessage(PlaybackQueue.commandHandler.obtainMessage(0, command[0]));
        } catch (Exception e) {
        }
    }

    public static void resumePlayback(Context context) {
        String[] command = new String[1];
        command[0] = context.getResources().getString(R.string.play);
        try {
            PlaybackQueue.commandHandler.sendMessage(PlaybackQueue.commandHandler.obtainMessage(0, command[0]));
        } catch (Exception e) {
        }
    }

    public static void playPrevious(Context context) {
        String name = SongService.class.getName();
        boolean running = ServiceUtils.isServiceRunning(name, context);
        if (running) {
            int size = PlaybackQueue.playlist.size();
            if (size > 0) {
                int index = PlaybackQueue.currentIndex;
                // Wraps backward: with 3 items, index 0 goes to 2.
                if (index > 0) {
                    index -= 1;
                    PlaybackQueue.currentIndex = index;
                    PlaybackQueue.trackHandler.sendMessage(PlaybackQueue.trackHandler.obtainMessage());
                } else {
                    index = PlaybackQueue.playlist.size() - 1;
                    PlaybackQueue.currentIndex = index;
                    PlaybackQueue.trackHandler.sendMessage(PlaybackQueue.trackHandler.obtainMessage());
                }
            }
            PlaybackQueue.paused = false;
        }
    }

    /**
     * The caller chooses the string; no resource lookup or Context is needed.
     */
    public static void sendCommand(String command) {
        try {
            PlaybackQueue.commandHandler.sendMessage(PlaybackQueue.commandHandler.obtainMessage(0, command));
        } catch (Exception e) {
        }
    }
}
