package app.video.media.core.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import app.music.FileCopier;

/**
 * The player engine: one Android MediaPlayer, shared by every player view. Its events go to the
 * current player view; they arrive on the main thread, where the MediaPlayer was made.
 */
public class MediaSystem implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    public static MediaPlayer mediaPlayer;
    public VideoDataSource dataSource;

    /**
     * Makes a new MediaPlayer for dataSource and prepares it in the background; playback starts
     * once it is prepared. A source that cannot be opened is reported as a playback error.
     */
    public void prepare() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setDataSource(String.valueOf(dataSource.getCurrentUrl()));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The position in ms, 0 without a MediaPlayer. Throws IllegalStateException in a state where
     * the MediaPlayer has no position.
     */
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        BaseVideoPlayer player = FileCopier.getCurrentPlayer();
        if (player != null) {
            player.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        BaseVideoPlayer player = FileCopier.getCurrentPlayer();
        if (player != null) {
            player.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        BaseVideoPlayer player = FileCopier.getCurrentPlayer();
        if (player != null) {
            player.setBufferProgress(percent);
        }
    }

    /**
     * -38 (and 38) only report a call made in the wrong state; those are not playback errors.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("JZVD", "onError " + what + " - " + extra);
        if (what != 38 && what != -38 && extra != 38 && extra != -38) {
            BaseVideoPlayer player = FileCopier.getCurrentPlayer();
            if (player != null) {
                player.onStateError();
                if (player.isCurrentPlay()) {
                    MediaManager.instance().releaseMediaPlayer();
                }
            }
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        MediaManager.instance().videoWidth = width;
        MediaManager.instance().videoHeight = height;
        BaseVideoPlayer player = FileCopier.getCurrentPlayer();
        if (player != null) {
            player.onVideoSizeChanged();
        }
    }
}
