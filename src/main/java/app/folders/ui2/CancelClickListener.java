/*
 * Dialog button handler that cancels the dialog; the constructor's host argument is not stored.
 */
package app.folders.ui2;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(DeleteClickListener host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int wich) {
        dialog.cancel();

    }
}
