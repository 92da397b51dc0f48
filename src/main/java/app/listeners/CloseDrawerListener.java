/*
 * View click handler that closes the activity's drawer from the start side, which is the left in
 * left-to-right layouts, and changes no drawer-entry styling or screen.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Closes the start-side drawer.
 */
public class CloseDrawerListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public CloseDrawerListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
