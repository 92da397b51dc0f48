package d.e.a.a.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Dialog button handler that dismisses the dialog, resets the player and sets the shared stop
 * flag.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    public RetryClickListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The state is set before reset so the reset runs with the player already in state 103.
        this.player.setState(103);
        this.player.reset();
        VideoPlayer.stopRequested = true;
    }
}
