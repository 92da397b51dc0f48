/*
 * Handles a dialog button by closing the dialog; the adapter argument is ignored.
 */
package app.folders.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(VideoAdapter adapter) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
