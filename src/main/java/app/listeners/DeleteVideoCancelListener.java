package app.listeners;

import android.content.DialogInterface;

/**
 * Cancel button of the delete confirmation that DeleteVideoClickListener shows.
 */
public class DeleteVideoCancelListener implements DialogInterface.OnClickListener {

    /**
     * The listener argument is not kept; cancelling needs only the dialog passed to onClick.
     */
    public DeleteVideoCancelListener(DeleteVideoClickListener listener){}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the delete confirmation without deleting anything.
        dialog.cancel();
    }



}
