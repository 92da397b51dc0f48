/*
 * Runnable that registers the search activity as its search view's query-text listener, so it can
 * be run once the view is ready.
 */
package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoSearchActivity_mini;

public class SearchViewSetup implements Runnable {
    public final VideoSearchActivity_mini activity;

    public SearchViewSetup(VideoSearchActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.searchView.setOnQueryTextListener(activity);
    }
}
