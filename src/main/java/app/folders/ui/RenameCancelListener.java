/*
 * Cancels a rename by dismissing the VideoListAdapter3's dialog, read as it stands at click time.
 */
package app.folders.ui;

import android.view.View;

public class RenameCancelListener implements View.OnClickListener {
    public final VideoListAdapter3 owner;

    public RenameCancelListener(VideoListAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
