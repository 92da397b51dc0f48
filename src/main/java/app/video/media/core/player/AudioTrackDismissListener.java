/*
 * When the audio-track dialog closes, this logs a resume event, restarts the shared media engine
 * and switches the player to its playing state.
 */
package app.video.media.core.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Closing the audio-track dialog resumes the playback it paused.
 */
public class AudioTrackDismissListener implements DialogInterface.OnDismissListener {
    public final JzvdStd player;

    public AudioTrackDismissListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Event 4 means resume, and onEvent only logs it.
        player.onEvent(4);
        MediaManager.start();
        player.onStatePlaying();
    }
}
