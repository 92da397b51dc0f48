/*
 * Dismisses the owning VideoAdapter's alertDialog when clicked; the dialog is read at click time,
 * so it must be set by then.
 */
package app.folders.ui;

import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {
    public final VideoAdapter owner;

    public CloseDialogClickListener(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    public void onClick(View view) {
        owner.alertDialog.dismiss();
    }
}
