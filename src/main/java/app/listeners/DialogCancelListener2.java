package app.listeners;

import android.content.DialogInterface;

/**
 * DialogCancelListener for dialog of DeleteVideoClickListener
 */
public class DialogCancelListener2 implements DialogInterface.OnClickListener {

    /**
     * The listener argument is not kept; cancelling needs only the dialog passed to onClick.
     */
    public DialogCancelListener2(DeleteVideoClickListener listener){}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the delete confirmation without deleting anything.
        dialog.cancel();
    }



}
