/*
 * Opens a Yes/No confirmation before deleting the selected videos. Yes hands control to
 * DeleteConfirmListener, which reads the selection through this listener's activity field. No
 * cancels the dialog, so nothing is deleted until the user confirms.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

public class DeleteClickListener implements View.OnClickListener {

    final WPStatusDownloaderActivity_mini activity;

    public DeleteClickListener(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(" Delete ");
        builder.setMessage("Are you sure?");
        // The confirm listener keeps this object so it can reach the activity, its adapter and the
        // video list.
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
        builder.setPositiveButton("Yes", deleteConfirmListener);
        CancelDialogListener cancelDialogListener = new CancelDialogListener(this);
        builder.setNegativeButton("No", cancelDialogListener);
        builder.create().show();
    }
}
