/*
 * Dismisses the clicked dialog whichever button was pressed; the constructor argument is not kept.
 */
package app.folders.ui2;

import android.content.DialogInterface;

public class FolderOfflineAlertCancelListener implements DialogInterface.OnClickListener {
    public FolderOfflineAlertCancelListener(PlayUrlClickListener callback) { }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
