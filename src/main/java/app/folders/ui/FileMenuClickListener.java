/*
 * Click handler for a row's menu button. It passes the clicked view and the position captured at
 * bind time to the view holder's showPopupMenu, which opens that row's popup menu.
 */
package app.folders.ui;

import android.view.View;

public class FileMenuClickListener implements View.OnClickListener {

    public final VideoListAdapter2.VideoViewHolder holder;
    public final int position;

    public FileMenuClickListener(VideoListAdapter2 owner,
                          VideoListAdapter2.VideoViewHolder holder, // VideoViewHolder is inner class
                          int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.showPopupMenu(view, position);
    }
}
