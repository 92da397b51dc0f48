package d.e.a.a.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Dialog button handler that closes the dialog and then takes the player off the screen.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    public CancelClickListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.player.clearFloatScreen();
    }
}
