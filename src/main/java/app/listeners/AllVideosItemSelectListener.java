package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;

import common.FileCopier;

/**
 * Stores the chosen sort option and re-sorts the all-videos list.
 */
public class AllVideosItemSelectListener implements d.a.b.i_2.g_2 {
    final AllVideoActivity_mini activity;

    public AllVideosItemSelectListener(AllVideoActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(d.a.b.i_2 dialog, View view, int which, CharSequence text) {

        // The index is saved under "Allvideosss" before sorting, so sortVideos sees it.
        FileCopier.putInt(activity.getApplicationContext(), "Allvideosss", which);
        if (activity.videoList != null) {
            activity.sortVideos(activity.videoList);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Not Even Any Videos", Toast.LENGTH_SHORT).show();
        }
        // The static adapter is reattached and notified even when the list is null.
        activity.videoRecycler.setAdapter(AllVideoActivity_mini.videoAdapter);
        AllVideoActivity_mini.videoAdapter.a_5.b();
        return true;
    }
}
