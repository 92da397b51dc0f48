package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

public class FolderSelectAllClickListener implements View.OnClickListener{

    public final FolderInVideo_mini activity;

    public FolderSelectAllClickListener(final FolderInVideo_mini activity) {
        this.activity = activity;
    }

    // create on click function
    @Override
    public void onClick(View v) {
        // if all the videos are selected then deselect all, else select all
        if (activity.videoAdapter.getSelectedCount() == activity.folder.videos.size()) {
            activity.videoAdapter.clearSelection();
        } else {
            for (int i = 0; i < activity.folder.videos.size(); i++) {
                activity.videoAdapter.setItemSelected(i, true);
                // After any select this count is positive, so the bar is only ever shown in this
                // loop, never hidden.
                boolean hasCheckedItems = activity.videoAdapter.getSelectedCount() > 0;
                if (hasCheckedItems && activity.bottomBar.getVisibility() == View.GONE) {
                    // show the bottom bar if there are checked videos
                    activity.bottomBar.setVisibility(View.VISIBLE);
                } else if (!hasCheckedItems && activity.bottomBar.getVisibility() == View.VISIBLE) {
                    // hide the bottom bar if there are no checked videos
                    activity.bottomBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
