/*
 * Negative-button handler for the no-internet dialog that only dismisses that dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(PlayUrlListener playUrlListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
