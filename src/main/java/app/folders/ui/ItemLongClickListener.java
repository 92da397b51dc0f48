/*
 * Long-pressing a row flips that position's selection in the SelectionStore and returns true,
 * which consumes the event so no normal click follows.
 */
package app.folders.ui;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final SelectionStore owner;
    public final int position;

    public ItemLongClickListener(SelectionStore adap, final int pos) {
        owner = adap;
        position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.setItemSelected(position, !owner.selectedItems.get(position));
        return true;
    }
}
