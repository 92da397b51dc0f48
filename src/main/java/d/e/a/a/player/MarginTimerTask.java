package d.e.a.a.player;

import java.util.TimerTask;

/**
 * Timer task that carries the margin state and hands the layout change to the UI thread.
 */
public class MarginTimerTask extends TimerTask {
    public final int state;

    public MarginTimerTask(VideoPlayer videoPlayer, int num) {
        this.state = num;
    }

    @Override
    public void run() {
        // Timer threads cannot touch views, so the work is posted to the activity's UI thread.
        VideoPlayer.activity.runOnUiThread(new MarginRunnable(this));
    }
}
