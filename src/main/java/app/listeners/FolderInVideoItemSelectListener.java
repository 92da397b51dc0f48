/*
 * Reacts to a choice in a single-choice MaterialDialog on FolderInVideo_mini. It stores the chosen
 * position in shared preferences, has the activity sort the current folder's video list when that
 * list exists, and then reattaches and refreshes the activity's adapter so the list is redrawn.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.FolderInVideo_mini;

import app.model.VideoItem;

import java.util.ArrayList;

public class FolderInVideoItemSelectListener implements MaterialDialog.ListCallbackSingleChoice {

    public final FolderInVideo_mini activity;

    public FolderInVideoItemSelectListener(FolderInVideo_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        Context context = activity;
        String logMessage = "Saving:FolderInAllvideos:" + position;
        // Mode 0 is private mode, and commit() writes synchronously, so position 2, for example,
        // is stored under "FolderInAllvideos" before sortVideos runs.
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", 0).edit();
        editor.putInt("FolderInAllvideos", position);
        editor.commit();
        ArrayList<VideoItem> videos = activity.folder.videos;
        if (videos != null) {
            activity.sortVideos(videos);
        } else {
            Toast.makeText(activity, "Not Even Any Videos", Toast.LENGTH_SHORT).show();
        }
        // Runs even when the list is null, so the adapter is reattached and notified after the
        // toast as well.
        activity.recyclerView.setAdapter(activity.videoAdapter);
        // notify the adapter's observers that the data changed
        activity.videoAdapter.notifyDataSetChanged();
        return true;
    }
}
