/*
 * Forwards a click to the VideoAdapter holder's showPopupMenu, with the row position fixed when
 * the listener is built; the adapter argument is not stored.
 */
package app.folders.ui;

import android.view.View;

public class ItemCallbackClickListener implements View.OnClickListener {
    public final int position;
    public final VideoAdapter.VideoViewHolder callback;

    public ItemCallbackClickListener(VideoAdapter owner, VideoAdapter.VideoViewHolder callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.showPopupMenu(view, position);
    }
}
