/*
 * Forwards a click to the VideoListAdapter3 holder's showPopupMenu, with the row position fixed
 * when the listener is built; the adapter argument is not stored.
 */
package app.folders.ui;

import android.view.View;

public class CallbackItemClickListener implements View.OnClickListener {
    public final int position;
    public final VideoListAdapter3.VideoViewHolder callback;

    public CallbackItemClickListener(VideoListAdapter3 owner, VideoListAdapter3.VideoViewHolder callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.showPopupMenu(v, position);
    }
}
