/*
 * Pauses the attached player when the phone's call state becomes ringing (1) or off-hook (2). Each
 * of these reports the pause, stops the shared media engine and shows the paused state. Idle (0)
 * or any other state leaves playback as it is, and nothing here resumes it.
 */
package d.e.a.a.player;

import android.telephony.PhoneStateListener;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import app.video.media.core.player.MediaManager;

public class CallStateListener extends PhoneStateListener {
    public final JzvdStd player;

    public CallStateListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case 1:
                // Both the shared media engine and this player are paused, after the pause is
                // reported as user action 3.
                this.player.onEvent(3);
                MediaManager.pause();
                this.player.onStatePause();
                break;
            // Off-hook takes the same three steps as ringing.
            case 2:
                this.player.onEvent(3);
                MediaManager.pause();
                this.player.onStatePause();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
