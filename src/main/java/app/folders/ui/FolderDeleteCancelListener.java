/*
 * Dialog button handler that only closes the folder delete dialog it was clicked in.
 */
package app.folders.ui;

import android.content.DialogInterface;

public class FolderDeleteCancelListener implements DialogInterface.OnClickListener {

    public FolderDeleteCancelListener(FolderAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
