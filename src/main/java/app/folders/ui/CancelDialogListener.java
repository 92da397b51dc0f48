/*
 * Closes the adapter's shared dialog when clicked, reaching it through the MetadataTask's adapter
 * field; nothing else changes.
 */
package app.folders.ui;

import android.view.View;

public class CancelDialogListener implements View.OnClickListener {
    public final VideoListAdapter.MetadataTask owner;

    public CancelDialogListener(VideoListAdapter.MetadataTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.dialog.dismiss();
    }
}
