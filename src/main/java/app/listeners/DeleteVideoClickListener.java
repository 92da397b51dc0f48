package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;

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
        // The dialog content is set through the builder's shared fields before the dialog is
        // built.
        b.b.a.m.a_2 deleteInfoBuilder = new b.b.a.m.a_2(folderActivity);
        AlertController.a_2 deleteInfo = deleteInfoBuilder.a;

        deleteInfo.f = " Delete ";
        deleteInfo.h = "Are you sure?";
        DeleteVideoDialogListener okListener = new DeleteVideoDialogListener(this);
        deleteInfo.i = "Yes";
        // "Yes" is wired to DeleteVideoDialogListener, which receives this listener so it can
        // reach folderActivity.
        deleteInfo.k = okListener;
        DialogCancelListener2 cancelListener = new DialogCancelListener2(this);
        deleteInfo.l = "No";
        deleteInfo.n = cancelListener;
        // Building must come after all fields are set; later changes would not reach the shown
        // dialog.
        deleteInfoBuilder.a().show();
    }
}
