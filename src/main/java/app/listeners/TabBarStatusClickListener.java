/*
 * Handles a tap on the status tab. It records index 3 in selectedTab, hands the tapped view to
 * setView, then requests storage permission.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class TabBarStatusClickListener implements View.OnClickListener {

    public final MainActivity_mini activity;

    public TabBarStatusClickListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assigned first, so selectedTab already holds 3 when setView and requestStoragePermission
        // run.
        activity.selectedTab = 3;
        activity.setView(v);
        activity.requestStoragePermission();
    }
}
