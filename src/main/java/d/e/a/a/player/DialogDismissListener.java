package d.e.a.a.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final JzvdStd player;

    public DialogDismissListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    /**
     * On dismiss the player is moved to state 4, the shared playback is released, and the player's
     * window is cleared, in that order.
     */
    @Override
    public void onDismiss(DialogInterface statusDialog) {
        statusDialog.dismiss();
        this.player.setState(4);
        PlaybackManager.release();
        this.player.clearWindow();
    }
}
