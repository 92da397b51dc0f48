/*
 * Action-expand listener for the search menu item. It returns true for both expand and collapse,
 * so the action view always opens and closes normally.
 */
package app.listeners;

import android.view.MenuItem;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoSearchActivity_mini;

public class VideoSearchMenuListener implements MenuItem.OnActionExpandListener {
    public final VideoSearchActivity_mini activity;

    public VideoSearchMenuListener(VideoSearchActivity_mini activity) {
        this.activity = activity;
    }

    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
