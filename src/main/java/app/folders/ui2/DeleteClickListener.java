package app.folders.ui2;

import android.view.View;

import androidx.appcompat.app.AlertController;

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
        b.b.a.m.a_2 dialogBuilder = new b.b.a.m.a_2(fragment.getContext());
        // The title, message and button labels and listeners are set on the builder's params
        // before the dialog is created.
        AlertController.a_2 alertDialogParams = dialogBuilder.a;
        alertDialogParams.f = " Delete ";
        alertDialogParams.h = "Are you sure?";

        // Positive button
        DeleteConfirmListener deleteConfirm = new DeleteConfirmListener(this);
        alertDialogParams.i = "Yes";
        // Deletion runs only through this Yes listener.
        alertDialogParams.k = deleteConfirm;

        // Negative button
        CancelClickListener cancel = new CancelClickListener(this);
        alertDialogParams.l = "No";
        // No dismisses the dialog without any other action.
        alertDialogParams.n = cancel;

        // Create and show the confirmation alert dialogue
        dialogBuilder.a().show();

    }

}
