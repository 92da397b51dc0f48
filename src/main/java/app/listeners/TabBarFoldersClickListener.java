package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Tab bar's folders tab: tab 0 is set before setView reads it.
 */
public class TabBarFoldersClickListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public TabBarFoldersClickListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTab = 0;
        activity.setView(v);
        // Permission is requested after the view change.
        activity.requestStoragePermission();
    }
}
