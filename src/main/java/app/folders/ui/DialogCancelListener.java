/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button fired it.
 */
package app.folders.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(VideoListAdapter3 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
