package app.folders.ui;

import android.view.View;

/**
 * Opens the overflow popup for one folder row at the position captured at bind time.
 */
public class FolderMenuClickListener implements View.OnClickListener {

    public final FolderAdapter.FolderViewHolder holder;
    public final int position;

    // we only need the holder to call showPopupMenu; adapter actually unused
    public FolderMenuClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.showPopupMenu(view, position);
    }
}
