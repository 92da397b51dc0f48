/*
 * Long-press handler that toggles selection of the captured position through the owning adapter.
 */
package app.folders.ui;

import android.view.View;

public class FileLongClickListener implements View.OnLongClickListener {

    public final VideoListAdapter2 owner;
    public final int position;

    public FileLongClickListener(VideoListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.toggleSelection(position);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
