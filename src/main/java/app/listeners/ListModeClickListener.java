package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Switches to list mode: tab 0 is set before setView reads it.
 */
public class ListModeClickListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public ListModeClickListener(MainActivity_mini activity) {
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
