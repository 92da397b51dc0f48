/*
 * Handles a pick in the status-video sort dialog. It stores the index under "WPStatusDVideos" in
 * the "ConnectPreferences" preferences, then sorts the list if one exists. Last, it reattaches and
 * refreshes the adapter.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

public class StatusItemSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final WPStatusDownloaderActivity_mini activity;

    public StatusItemSelectListener(WPStatusDownloaderActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

        Context context = activity.getApplicationContext();
        String line = "Saving:" + "WPStatusDVideos" + ":" + which;
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt("WPStatusDVideos", which);
        // commit writes at once and blocks until done, so the new value is stored before
        // sortVideos runs.
        editor.commit();

        // A null list shows a toast instead; the adapter is still reattached below.
        if (activity.videoList != null) {
            activity.sortVideos(activity.videoList);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Not Even Any Videos", 0).show();
        }
        activity.videoRecycler.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();

        // Returning true lets MaterialDialog keep the chosen radio button checked.
        return true;
    }
}
