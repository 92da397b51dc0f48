package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

/**
 * Closes the start-side drawer; 8388611 is Gravity.START.
 */
public class CloseDrawerListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public CloseDrawerListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.a(8388611);
    }
}
