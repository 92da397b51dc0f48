/*
 * Resumes whichever player FileCopier reports as current, not one taken from the stored task; when
 * there is none, dismissing does nothing.
 */
package app.video.media.core.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import app.music.FileCopier;

/**
 * Closing the details dialog resumes the playback it paused.
 */
public class DetailsDismissListener implements DialogInterface.OnDismissListener {
    public final JzvdStd.VideoDetailsTask task;

    public DetailsDismissListener(JzvdStd.VideoDetailsTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BaseVideoPlayer player = FileCopier.getCurrentPlayer();
        if (player != null) {
            player.onEvent(4);
            // The shared engine is restarted before the view is moved to its playing state.
            MediaManager.start();
            player.onStatePlaying();
        }
    }
}
