/*
 * Keeps one MediaPlayer in a started service that is driven only through onStartCommand. It
 * mirrors the player's state in static fields that a screen reads without binding. Each change to
 * those fields is followed by notifyState, which calls the registered listener synchronously. The
 * player is made on the first play and reused through reset afterwards.
 */
package com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays one audio file with MediaPlayer: ACTION_PLAY with EXTRA_PATH starts a file, ACTION_TOGGLE
 * pauses or resumes it. Stopping the service releases the player.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {

    public interface StateListener {
        void onStateChanged();
    }

    public static final String ACTION_PLAY = "com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service.MusicService.play";
    public static final String ACTION_TOGGLE = "com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service.MusicService.toggle";
    public static final String EXTRA_PATH = "path";

    /** The file loaded, or null; and whether it is playing. Read by the music screen. */
    public static String currentPath;
    public static boolean playing;
    /** The screen showing the state, told after every change; null when none is shown. */
    public static StateListener stateListener;

    public MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_PLAY.equals(intent.getAction())) {
                play(intent.getStringExtra(EXTRA_PATH));
            } else if (ACTION_TOGGLE.equals(intent.getAction())) {
                toggle();
            }
        }
        // The system does not recreate this service after killing it unless start intents are
        // pending.
        return START_NOT_STICKY;
    }

    public void play(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }
        try {
            // reset returns a reused player to the idle state that setDataSource needs, so a
            // second ACTION_PLAY replaces the current file.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare blocks the main thread, where onStartCommand runs, until the file is opened.
            // A failure clears currentPath, so toggle then does nothing.
            mediaPlayer.prepare();
            mediaPlayer.start();
            currentPath = path;
            playing = true;
        } catch (Exception e) {
            Log.e("MusicService", "cannot play " + path, e);
            currentPath = null;
            playing = false;
        }
        notifyState();
    }

    public void toggle() {
        if (mediaPlayer == null || currentPath == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playing = false;
        } else {
            mediaPlayer.start();
            playing = true;
        }
        notifyState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // currentPath stays set, so a later toggle calls start on the completed player, which
        // plays the file again from the beginning.
        playing = false;
        notifyState();
    }

    public static void notifyState() {
        if (stateListener != null) {
            stateListener.onStateChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The static fields outlive this instance, so they are cleared here and the listener is
        // told there is no file.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentPath = null;
        playing = false;
        notifyState();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
