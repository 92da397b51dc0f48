/*
 * Long-pressing a video row toggles that row's selection in the owning VideoListAdapter and
 * returns true, so the view treats the long press as handled.
 */
package app.folders.ui;

import android.view.View;

public class FolderVideoLongClickListener implements View.OnLongClickListener{
    public final VideoListAdapter owner;
    public final int position;
    public FolderVideoLongClickListener(VideoListAdapter VideoListAdapterNew, int i) {
        this.owner = VideoListAdapterNew;
        this.position = i;
    }
    @Override
    public boolean onLongClick(View v) {
        this.owner.toggleSelection(this.position);
        return true;
    }
}
