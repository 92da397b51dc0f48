package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

/**
 * Opens a Yes/No dialog before deleting the selected videos.
 */
public class DeleteClickListener implements View.OnClickListener {

    final WPStatusDownloaderActivity_mini activity;

    public DeleteClickListener(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Title, message and both buttons are set on the builder before the dialog is built and
        // shown.
        b.b.a.m.a_2 builder = new b.b.a.m.a_2(activity);
        builder.a.f = " Delete ";
        builder.a.h = "Are you sure?";
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
        builder.a.i = "Yes";
        // Yes runs the deletion, which reads the selection from this listener's activity.
        builder.a.k = deleteConfirmListener;
        CancelDialogListener cancelDialogListener = new CancelDialogListener(this);
        builder.a.l = "No";
        builder.a.n = cancelDialogListener;
        builder.a().show();
    }
}
