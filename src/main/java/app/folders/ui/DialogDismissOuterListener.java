/*
 * View click handler that reaches the adapter through a VideoDetailsTask's owner field. The field
 * is read at click time, so it closes whatever dialog that adapter holds then.
 */
package app.folders.ui;

import android.view.View;

public class DialogDismissOuterListener implements View.OnClickListener {

    public final VideoListAdapter2.VideoDetailsTask holder;

    public DialogDismissOuterListener(VideoListAdapter2.VideoDetailsTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // dismisses the enclosing adapter's dialog
        holder.owner.dialog.dismiss();
    }
}
