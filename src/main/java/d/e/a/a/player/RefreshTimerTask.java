package d.e.a.a.player;

import java.util.TimerTask;

/**
 * Timer task that restarts the player's timers by stopping them first and starting them again.
 */
public class RefreshTimerTask extends TimerTask {
    public final VideoPlayer player;

    public RefreshTimerTask(VideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    @Override
    public void run() {
        this.player.stopTimers();
        this.player.startTimers();
    }
}
