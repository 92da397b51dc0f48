/*
 * Handles a pick in the all-videos sort dialog. The chosen index is handed to
 * FileCopier.saveConnectPref under the key "Allvideosss" before the activity sorts its list. The
 * shared static adapter is then reattached to the recycler and refreshed. That refresh runs even
 * when there is no list to sort.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;

import app.music.FileCopier;

public class AllVideosItemSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final AllVideoActivity_mini activity;

    public AllVideosItemSelectListener(AllVideoActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

        FileCopier.saveConnectPref(activity.getApplicationContext(), "Allvideosss", which);
        if (activity.allVideos != null) {
            activity.sortVideos(activity.allVideos);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Not Even Any Videos", Toast.LENGTH_SHORT).show();
        }
        activity.recyclerView.setAdapter(AllVideoActivity_mini.videoAdapter);
        AllVideoActivity_mini.videoAdapter.notifyDataSetChanged();
        // Returning true tells MaterialDialog to accept the pick, so the chosen radio button stays
        // checked.
        return true;
    }
}
