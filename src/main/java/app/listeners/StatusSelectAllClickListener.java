/*
 * Toggles select-all for the status videos. When every item is already checked, the selection is
 * cleared. Otherwise each position is checked in turn and the action bar is shown once the count
 * is above zero.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

public class StatusSelectAllClickListener implements View.OnClickListener {

    private final WPStatusDownloaderActivity_mini activity;

    public StatusSelectAllClickListener(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: with 5 videos and 3 checked, 3 isn't 5, so all five get checked. An empty list
        // with no selection counts as all checked and takes the clear branch.
        if (activity.adapter.getSelectedCount() == activity.videoList.size()) {
            activity.adapter.clearSelection();
        } else {
            for (int i = 0; i < activity.videoList.size(); i++) {
                activity.adapter.setItemSelected(i, true);
                // Visibility is rechecked after each item, so the bar appears once the first item
                // is checked.
                boolean hasSelection = activity.adapter.getSelectedCount() > 0;
                if (hasSelection) {
                    if (activity.mainLayout.getVisibility() == View.GONE) {
                        activity.mainLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.mainLayout.getVisibility() == View.VISIBLE) {
                        activity.mainLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
