/*
 * View click handler that closes whichever dialog the owning adapter holds in its dialog field
 * when the click happens.
 */
package app.folders.ui;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

    public final VideoListAdapter2 owner;

    public DialogDismissClickListener(VideoListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
