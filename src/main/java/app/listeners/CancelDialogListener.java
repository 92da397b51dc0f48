/*
 * Negative-button handler that cancels the dialog it belongs to and does nothing else.
 */
package app.listeners;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(DeleteClickListener deleteClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
