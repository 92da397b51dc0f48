package d.e.a.a.player;

public class ProgressUpdater implements Runnable {
    public final VideoPlayer.ProgressTask task;

    public ProgressUpdater(VideoPlayer.ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override
    public void run() {
        // Percent is computed in long before the cast, so 100 * position cannot overflow int; a
        // zero duration is replaced by 1 to avoid division by zero, e.g. 4500 of 9000 ms gives 50.
        long currentPositionWhenPlaying = this.task.player.getCurrentPositionWhenPlaying();
        long duration = this.task.player.getDuration();
        this.task.player.updateProgress((int) ((100 * currentPositionWhenPlaying) / (duration == 0 ? 1 : duration)), currentPositionWhenPlaying, duration);
    }
}
