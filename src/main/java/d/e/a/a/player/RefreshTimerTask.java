package d.e.a.a.player;

import java.util.TimerTask;

import app.video.media.core.player.BaseVideoPlayer;

/**
 * Timer task that restarts the player's progress timer by stopping it first and starting it again.
 */
public class RefreshTimerTask extends TimerTask {
    public final BaseVideoPlayer player;

    public RefreshTimerTask(BaseVideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public void run() {
        this.player.cancelProgressTimer();
        this.player.startProgressTimer();
    }
}
