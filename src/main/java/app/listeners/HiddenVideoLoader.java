/*
 * Runnable that reloads the hidden-video list and rebuilds the screen around it. It replaces the
 * static hiddenVideos list with a fresh scan and sorts it. It then wraps the list in a new
 * VideoAdapter, attaches that to the list view, stops the refresh spinner, rewires click handlers
 * and refreshes the bottom bar.
 */
package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

import java.util.ArrayList;

public class HiddenVideoLoader implements Runnable {
    public final HiddenActivity_mini activity;

    public HiddenVideoLoader(HiddenActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        HiddenActivity_mini.hiddenVideos = new ArrayList<>();
        // Sorting runs on the shared static list before the adapter is built, so the adapter shows
        // the sorted order.
        HiddenActivity_mini.hiddenVideos = activity.scanHiddenVideos(); activity.sortVideos();
        activity.adapter = activity.new VideoAdapter(activity.getApplicationContext(), HiddenActivity_mini.hiddenVideos, activity);
        activity.videoList.setAdapter(activity.adapter);
        // Hide the refreshing icon
        activity.swipeRefresh.setRefreshing(false);
        // Click listeners are set up only after the new adapter is in place.
        activity.setupClickListeners();
        // Update the bottom bar
        activity.updateBottomBar();
    }
}
