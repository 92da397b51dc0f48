/*
 * Cancel handler that only dismisses the dialog; the player passed to the constructor is neither
 * kept nor used.
 */
package d.e.a.a.player;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public DialogCancelListener(JzvdStd player) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
