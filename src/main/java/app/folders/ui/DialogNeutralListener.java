/*
 * Dialog button handler that closes the dialog it was clicked in, regardless of which button fired
 * it.
 */
package app.folders.ui;

import android.content.DialogInterface;

public class DialogNeutralListener implements DialogInterface.OnClickListener {

    public DialogNeutralListener(VideoListAdapter2 owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
