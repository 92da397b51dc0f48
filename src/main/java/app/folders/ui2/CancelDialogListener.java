/*
 * Cancels the dialog whose No button it is attached to, leaving the videos and their selection
 * untouched.
 */
package app.folders.ui2;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(AllVideosDeleteClickListener videoActionsFragmentAll) {


    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
