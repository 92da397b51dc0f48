/*
 * Music tab click that calls setView and asks for storage permission without setting selectedTab,
 * so setView sees the previous tab value.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class TabBarMusicClickListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public TabBarMusicClickListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setView(v);
        activity.requestStoragePermission();
    }
}
