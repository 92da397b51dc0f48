/*
 * Select-all button for the hidden-video list. If every video is already selected, it clears the
 * selection. Otherwise it marks each video selected and makes sure the bottom action bar is shown
 * while a selection exists.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

public class SelectAllClickListener implements View.OnClickListener {
    public final HiddenActivity_mini activity;

    public SelectAllClickListener(HiddenActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Comparing the selected count to the list size is what makes the button toggle. For
        // example, 5 of 5 selected clears all, while 3 of 5 selects all.
        if (activity.adapter.getSelectedCount() == HiddenActivity_mini.hiddenVideos.size()) {
            //Deselect all
            activity.adapter.clearSelection();
        } else {
            //Select all
            for (int i = 0; i < HiddenActivity_mini.hiddenVideos.size(); i++) {
                activity.adapter.setItemSelected(i, true);
                // The count is above zero after the first setItemSelected, so the first pass shows
                // a hidden bar and later passes leave it as is.
                boolean isMultiSelect = activity.adapter.getSelectedCount() > 0;

                if (isMultiSelect && activity.bottomBar.getVisibility() == View.GONE) {
                    activity.bottomBar.setVisibility(View.VISIBLE);
                } else if (!isMultiSelect && activity.bottomBar.getVisibility() == View.VISIBLE) {
                    activity.bottomBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
