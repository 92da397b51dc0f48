/*
 * Asks for confirmation before a delete by building and showing a new Yes/No AlertDialog on the
 * folder activity each time it is clicked.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

/** Delete option clicked: show a confirm dialog
 */
public class DeleteVideoClickListener implements View.OnClickListener {

    public final FolderInVideo_mini folderActivity;

    public DeleteVideoClickListener(FolderInVideo_mini folderActivity) {
        this.folderActivity = folderActivity;
    }

    @Override
    public void onClick(View view) {
        // The dialog content is set through the builder before the dialog is built.
        AlertDialog.Builder deleteInfoBuilder = new AlertDialog.Builder(folderActivity);

        deleteInfoBuilder.setTitle(" Delete ");
        deleteInfoBuilder.setMessage("Are you sure?");
        // The Yes handler receives this listener, through which the public folderActivity field
        // can be reached.
        DeleteVideoDialogListener okListener = new DeleteVideoDialogListener(this);
        deleteInfoBuilder.setPositiveButton("Yes", okListener);
        // No only cancels the dialog; that listener ignores the argument passed here.
        DeleteVideoCancelListener cancelListener = new DeleteVideoCancelListener(this);
        deleteInfoBuilder.setNegativeButton("No", cancelListener);
        deleteInfoBuilder.create().show();
    }
}
