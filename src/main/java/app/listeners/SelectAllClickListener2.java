package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

/**
 * Toggles between selecting every status video and clearing the selection.
 */
public class SelectAllClickListener2 implements View.OnClickListener {

    private final WPStatusDownloaderActivity_mini activity;

    public SelectAllClickListener2(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a full selection counts as "all"; a partial one is filled up rather than cleared.
        if (activity.videoAdapter.getSelectedCount() == activity.videoList.size()) {
            activity.videoAdapter.clearSelection();
        } else {
            for (int i = 0; i < activity.videoList.size(); i++) {
                activity.videoAdapter.setItemSelected(i, true);
                // Inside the loop the count is at least one after the first item, so the bar is
                // shown; with an empty list nothing runs.
                boolean hasSelection = activity.videoAdapter.getSelectedCount() > 0;
                if (hasSelection) {
                    if (activity.selectionBar.getVisibility() == View.GONE) {
                        activity.selectionBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.selectionBar.getVisibility() == View.VISIBLE) {
                        activity.selectionBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
