/*
 * Long-pressing a VideoListAdapter3 row toggles that position's selection and returns true, so the
 * press is consumed and no click follows.
 */
package app.folders.ui;

import android.view.View;

public class VideoItemLongClickListener implements View.OnLongClickListener {
    public final VideoListAdapter3 adapter;
    public final int position;

    public VideoItemLongClickListener(VideoListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.toggleSelection(position);
        return true;
    }
}
