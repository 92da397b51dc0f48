package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Tab bar's all-videos tab: tab 1 is set before setView reads it.
 */
public class TabBarAllVideosClickListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public TabBarAllVideosClickListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTab = 1;
        activity.setView(v);
        // Permission is requested after the view change.
        activity.requestStoragePermission();
    }
}
