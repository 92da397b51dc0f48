/*
 * Row click handler that toggles, through the owning adapter, the selection of the list position
 * captured when the listener was made.
 */
package app.folders.ui;

import android.view.View;

public class FileClickListener implements View.OnClickListener {

    public final VideoListAdapter2 owner;
    public final int position;

    public FileClickListener(VideoListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.toggleSelection(position);
    }
}
