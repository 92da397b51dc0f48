package app.folders.ui;

import android.view.View;

/** Forwards a click to the holder together with the item position
 */
public class ItemClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoHolder listener;
    public final int position;

    /**
     * The adapter argument is not kept; only the holder and the position are used.
     */
    public ItemClickListener(VideoListAdapter adapter, VideoListAdapter.VideoHolder listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Position is captured when the listener is built and is not updated later.
        listener.showPopupMenu(v, position);
    }
}
