/*
 * Unhide button handler. It asks for confirmation when at least one video is selected, and shows a
 * long "Select Video" toast otherwise.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.model.VideoItem;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

import java.util.List;

public class UnhideClickListener implements View.OnClickListener {
    public final HiddenActivity_mini activity;

    public UnhideClickListener(HiddenActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity builds the selected list, so an empty selection is caught here before any
        // dialog opens.
        List<VideoItem> selectedVideos = activity.getSelectedVideos();
        if (selectedVideos.size() > 0) {
            // Show a dialog asking to confirm unhiding the selected videos
            activity.showUnhideDialog();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Select Video", Toast.LENGTH_LONG).show();
        }
    }
}
