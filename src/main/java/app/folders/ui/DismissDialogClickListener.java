/*
 * Closes the dialog of the VideoListAdapter3 reached through the given MetadataTask's adapter
 * field; both references are looked up only when the click happens.
 */
package app.folders.ui;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final VideoListAdapter3.MetadataTask owner;

    public DismissDialogClickListener(VideoListAdapter3.MetadataTask metadataTask) {
        this.owner = metadataTask;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.dialog.dismiss();
    }
}
