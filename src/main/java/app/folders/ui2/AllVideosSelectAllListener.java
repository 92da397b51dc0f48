/*
 * Click handler for a select-all control that toggles between selecting every video in the host's
 * list and clearing the selection, showing the action bar when it selects.
 */
package app.folders.ui2;

import android.view.View;

public class AllVideosSelectAllListener implements View.OnClickListener {
    public final VideoActionsHost fragment;

    public AllVideosSelectAllListener(VideoActionsHost videoFragment) {
        this.fragment = videoFragment;
    }

    public void onClick(View v) {
        // Equal counts mean everything is already selected, so the tap deselects all. With an
        // empty list both counts are 0, so a tap only clears.
        if (VideoActionsHost.videoAdapter.getSelectedCount() == this.fragment.videos.size()) {
            VideoActionsHost.videoAdapter.clearSelection();
        } else {
            for (int i = 0; i < this.fragment.videos.size(); i++) {
                VideoActionsHost.videoAdapter.setItemSelected(i, true);
                // The count is rechecked after each setItemSelected, so the bar is shown on the
                // first pass that leaves at least one item selected.
                boolean hasStatus= VideoActionsHost.videoAdapter.getSelectedCount() > 0;
                if (hasStatus && fragment.mainLayout.getVisibility() == View.GONE) {
                    fragment.mainLayout.setVisibility(View.VISIBLE);
                } else if (!hasStatus && fragment.mainLayout.getVisibility() == View.VISIBLE) {
                    fragment.mainLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
