/*
 * Dismisses the given adapter's dialog on click; CancelDialogListener reaches this same dialog
 * field through a MetadataTask.
 */
package app.folders.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final VideoListAdapter owner;

    public DismissDialogListener(VideoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
