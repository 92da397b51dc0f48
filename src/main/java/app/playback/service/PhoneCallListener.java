package app.playback.service;

import android.telephony.PhoneStateListener;

import app.playback.control.PlaybackController;
import app.playback.queue.PlaybackQueue;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

/**
 * Pauses playback during phone calls and, if the call paused it, resumes it once the line is idle.
 */
public class PhoneCallListener extends PhoneStateListener {
    public final SongService service;
    /** Whether the call paused playback that was going on, so the idle line may resume it. */
    public boolean pausedByCall;

    public PhoneCallListener(SongService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // pause while ringing (1) or in a call (2), resume when idle (0)
        if (state == 1) {
            pausedByCall |= !PlaybackQueue.paused;
            PlaybackController.pausePlayback(service.getApplicationContext());
        } else if (state == 0) {
            // Idle resumes only what the call paused, not playback the user had paused before.
            if (pausedByCall) PlaybackController.resumePlayback(service.getApplicationContext());
            pausedByCall = false;
        } else if (state == 2) {
            pausedByCall |= !PlaybackQueue.paused;
            PlaybackController.pausePlayback(service.getApplicationContext());
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
