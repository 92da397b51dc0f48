/*
 * Updates the player's progress bar and time text from the current position and duration, using
 * the player of the ProgressTask it holds.
 */
package d.e.a.a.player;

import app.video.media.core.player.BaseVideoPlayer;

public class ProgressUpdater implements Runnable {
    public final BaseVideoPlayer.ProgressTask task;

    public ProgressUpdater(BaseVideoPlayer.ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override
    public void run() {
        // A tick posted before the player stopped playing comes too late.
        if (this.task.player.currentState != 3 && this.task.player.currentState != 5) return;
        long currentPositionWhenPlaying = this.task.player.getCurrentPositionWhenPlaying();
        long duration = this.task.player.getDuration();
        // Percent is position*100/duration, computed in long before the int cast, with a duration
        // of 0 replaced by 1; e.g. 30000 ms of 120000 gives 25.
        this.task.player.setProgressAndText((int) ((100 * currentPositionWhenPlaying) / (duration == 0 ? 1 : duration)), currentPositionWhenPlaying, duration);
    }
}
