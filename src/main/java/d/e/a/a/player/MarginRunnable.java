/*
 * Switches the player's bottom bar and the battery/time row between two margin layouts, chosen by
 * the state held in the MarginTimerTask that posts it. That task runs on a timer thread and hands
 * this runnable to the activity's UI thread.
 */
package d.e.a.a.player;

import android.widget.RelativeLayout;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Applies one of two fixed margin layouts to the bottom bar and the battery/time row; must run on the UI
 * thread because it changes view layout params.
 */
public class MarginRunnable implements Runnable {
    public final MarginTimerTask task;

    public MarginRunnable(MarginTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // State 2 drops the bottom bar to the edge (bottom margin 0) and moves it and the
        // battery/time row 100 px in from the right.
        if (this.task.state == 2) {
            // The edited params only take effect once they are set back on the view, which lays it
            // out again.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.task.player.bottomContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin = 100;
            this.task.player.bottomContainer.setLayoutParams(layoutParams);
            // batteryTimeLayout is reached through the JzvdStd class rather than task.player, so
            // this changes one shared row.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) JzvdStd.batteryTimeLayout.getLayoutParams();
            layoutParams2.rightMargin = 100;
            JzvdStd.batteryTimeLayout.setLayoutParams(layoutParams2);
        } else if (this.task.state == 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.task.player.bottomContainer.getLayoutParams();
            layoutParams.bottomMargin = 80;
            layoutParams.rightMargin = 0;
            this.task.player.bottomContainer.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) JzvdStd.batteryTimeLayout.getLayoutParams();
            layoutParams2.rightMargin = 0;
            JzvdStd.batteryTimeLayout.setLayoutParams(layoutParams2);
        }
    }
}
