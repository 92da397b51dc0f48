package app.folders.ui2;

import android.content.DialogInterface;

/**
 * Closes the no-connection alert; the constructor argument is ignored.
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(PlayUrlClickListener callback) { }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
