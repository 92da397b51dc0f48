package d.e.a.a.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import app.video.media.core.player.MediaManager;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final JzvdStd player;

    public DialogDismissListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    /**
     * On dismiss the resume is reported (user action 4), the shared media engine starts again and
     * the player shows the playing state, in that order.
     */
    @Override
    public void onDismiss(DialogInterface statusDialog) {
        statusDialog.dismiss();
        this.player.onEvent(4);
        MediaManager.start();
        this.player.onStatePlaying();
    }
}
