package app.playback.service;

import android.telephony.PhoneStateListener;

import app.playback.control.PlaybackController;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

/**
 * Pauses playback during phone calls and resumes it once the line is idle.
 */
public class PhoneCallListener extends PhoneStateListener {
    public final SongService service;

    public PhoneCallListener(SongService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // pause while ringing (1) or in a call (2), resume when idle (0)
        if (state == 1) {
            PlaybackController.pausePlayback(service.getApplicationContext());
        } else if (state == 0) {
            // Idle resumes even if playback was paused before the call.
            PlaybackController.resumePlayback(service.getApplicationContext());
        } else if (state == 2) {
            PlaybackController.pausePlayback(service.getApplicationContext());
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
