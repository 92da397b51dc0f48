package d.e.a.a.player;

import android.telephony.PhoneStateListener;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Pauses playback when the call state is 1 or 2; other states pass straight to the base class.
 */
public class CallStateListener extends PhoneStateListener {
    public final JzvdStd player;

    public CallStateListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void onCallStateChanged(int i, String str) {
        switch (i) {
            case 1:
                // Both the shared playback manager and this player are paused, after the player
                // state is set to 3.
                this.player.setState(3);
                PlaybackManager.pause();
                this.player.pausePlayback();
                break;
            case 2:
                this.player.setState(3);
                PlaybackManager.pause();
                this.player.pausePlayback();
                break;
        }
        super.onCallStateChanged(i, str);
    }
}
