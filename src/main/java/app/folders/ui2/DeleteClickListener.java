package app.folders.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a Yes/No confirmation before any deletion happens.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public DeleteClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

        // this is confirmation alert dialogue
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
        // The title, message and button labels and listeners are set on the builder before the
        // dialog is created.
        dialogBuilder.setTitle(" Delete ");
        dialogBuilder.setMessage("Are you sure?");

        // Positive button
        DeleteConfirmListener deleteConfirm = new DeleteConfirmListener(this);
        // Deletion runs only through this Yes listener.
        dialogBuilder.setPositiveButton("Yes", deleteConfirm);

        // Negative button
        CancelClickListener cancel = new CancelClickListener(this);
        // No dismisses the dialog without any other action.
        dialogBuilder.setNegativeButton("No", cancel);

        // Create and show the confirmation alert dialogue
        dialogBuilder.create().show();

    }

}
