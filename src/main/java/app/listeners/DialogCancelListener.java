/*
 * Dialog button callback that only cancels the dialog it was clicked in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

public class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public DialogCancelListener(HiddenActivity_mini signInActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
