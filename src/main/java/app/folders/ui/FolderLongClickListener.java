/*
 * Long-press handler that toggles the folder at its bound position, which turns selection mode on
 * or off through setItemSelected.
 */
package app.folders.ui;

import android.view.View;

public class FolderLongClickListener implements View.OnLongClickListener {

    // outer class reference
    public final FolderAdapter adapter;
    public final int position;

    public FolderLongClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.toggleItem(position);
        // Returning true consumes the press, so no tap is delivered after it.
        return true;
    }
}
