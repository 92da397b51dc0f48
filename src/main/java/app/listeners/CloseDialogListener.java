/*
 * Dialog button handler that dismisses the dialog whose button was pressed and does nothing else.
 */
package app.listeners;

import android.content.DialogInterface;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener(AllVideoUrlClickListener allVideoUrlClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
