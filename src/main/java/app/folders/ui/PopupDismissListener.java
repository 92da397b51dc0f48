/*
 * Handles a click by closing the alert dialog held by the VideoAdapter that owns the given
 * MetadataTask.
 */
package app.folders.ui;

import android.view.View;

public class PopupDismissListener implements View.OnClickListener {
    public final VideoAdapter.MetadataTask owner;

    public PopupDismissListener(VideoAdapter.MetadataTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // alertDialog must already have been created, or this call throws.
        owner.adapter.alertDialog.dismiss();
    }
}
