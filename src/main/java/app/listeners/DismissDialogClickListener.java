/*
 * Dismisses whichever dialog's button was pressed, whatever button index it reports;
 * FolderInVideoUrlClickListener attaches it to the Cancel button of its offline alert.
 */
package app.listeners;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(FolderInVideoUrlClickListener folderInVideoUrlClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
