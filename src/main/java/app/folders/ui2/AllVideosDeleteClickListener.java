/*
 * Asks for confirmation before deleting the selected videos. A click builds a Yes/No dialog: Yes
 * runs AllVideosDeleteConfirmListener and No cancels the dialog.
 */
package app.folders.ui2;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class AllVideosDeleteClickListener implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public AllVideosDeleteClickListener(VideoActionsHost videoActionsFragmentAll) {
        fragment=videoActionsFragmentAll;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder;
        builder=new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(" Delete ");
        builder.setMessage("Are you sure?");
        // The confirm listener reaches the host's video list through this listener's fragment
        // field.
        builder.setPositiveButton("Yes", new AllVideosDeleteConfirmListener(AllVideosDeleteClickListener.this));
        builder.setNegativeButton("No", new CancelDialogListener(AllVideosDeleteClickListener.this));

        Dialog alertDialog = builder.create();
        alertDialog.show();
    }
}
