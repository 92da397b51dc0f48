/*
 * Turns a click on a RecyclerView child into an onItemClicked call that carries the child's
 * adapter position.
 */
package ads.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickForwarder implements View.OnClickListener {

    public final ItemClickSupport support;

    public ItemClickForwarder(ItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        if (support.itemClickListener != null) {
            RecyclerView.ViewHolder viewHolder = support.recyclerView.getChildViewHolder(v);
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while adapter updates
            // are pending, and that value is passed on unchanged.
            support.itemClickListener.onItemClicked(support.recyclerView, viewHolder.getAdapterPosition(), v);
        }
    }
}
