/*
 * Timer task that, each time it fires, posts a MarginRunnable carrying its player and state to the
 * shared activity's UI thread, where views may be changed.
 */
package d.e.a.a.player;

import java.util.TimerTask;

import app.video.media.core.player.BaseVideoPlayer;

public class MarginTimerTask extends TimerTask {
    public final BaseVideoPlayer player;
    public final int state;

    public MarginTimerTask(BaseVideoPlayer videoPlayer, int num) {
        this.player = videoPlayer;
        this.state = num;
    }

    @Override
    public void run() {
        BaseVideoPlayer.activity.runOnUiThread(new MarginRunnable(this));
    }
}
