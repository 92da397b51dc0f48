/*
 * Gives each RecyclerView child the shared click forwarder from ItemClickSupport as the child is
 * attached to the window.
 */
package ads.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final ItemClickSupport support;

    public ItemAttachListener(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // no op
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only children attached while a listener is set get the forwarder; a view already
        // attached keeps what it had until it is attached again.
        if (support.itemClickListener!= null) {view.setOnClickListener(support.clickListener);
        }
    }
}
