/*
 * Long-click handler that ItemClickSupport creates next to its click forwarder. It keeps a
 * reference to the support instance and does no work of its own.
 */
package ads.listeners;

import android.view.View;

public class ItemLongClickForwarder implements View.OnLongClickListener {

    public final ItemClickSupport support;

    public ItemLongClickForwarder(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public boolean onLongClick(View v) {
        // Long clicks are never consumed.
        return false;
    }
}
