/*
 * Long-pressing a VideoAdapter row flips its entry in selectedItems through setItemSelected. It
 * returns true to consume the press, so no ordinary click follows.
 */
package app.folders.ui;

import android.view.View;

public class SelectLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final VideoAdapter owner;

    public SelectLongClickListener(VideoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    @Override
    public boolean onLongClick(View view) {
        owner.setItemSelected(position, !owner.selectedItems.get(position));
        return true;

    }
}
