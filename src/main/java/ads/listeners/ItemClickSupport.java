/*
 * Adds item-click callbacks to a RecyclerView. One instance per view is kept as a tag under
 * R.id.item_click_support and registers an attach listener. That listener hands each attached
 * child the shared ItemClickForwarder, which calls the OnItemClickListener given to
 * setOnItemClickListener.
 */
package ads.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;

public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;

    public View.OnClickListener clickListener = new ItemClickForwarder(this);

    public View.OnLongClickListener longClickListener = new ItemLongClickForwarder(this);

    public RecyclerView.OnChildAttachStateChangeListener attachListener
            = new ItemAttachListener(this);

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // The tag lets get() return this same instance, so a second attach listener is never
        // registered for the same view.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport get(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    /**
     * Returns this so the call can be chained after get(). Passing null stops forwarding, because
     * both the forwarder and the attach listener check for null.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }


}
