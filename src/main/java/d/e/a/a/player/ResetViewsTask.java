package d.e.a.a.player;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Hides the bars, loading views, controls, progress and popup, and shows the replay view unless
 * the player is in state 3.
 */
public class ResetViewsTask implements Runnable {
    public final JzvdStd player;

    public ResetViewsTask(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void run() {
        VideoPlayer.bottomBar.setVisibility(View.INVISIBLE);
        VideoPlayer.topBar.setVisibility(View.INVISIBLE);
        this.player.loadingIndicator.setVisibility(View.GONE);
        VideoPlayer.loadingView.setVisibility(View.INVISIBLE);
        // The loading view was just made invisible, so this check always passes and the window is
        // always dismissed.
        if (VideoPlayer.loadingView.getVisibility() == View.INVISIBLE) {
            this.player.dismissWindow();
        }
        VideoPlayer.controlsPanel.setVisibility(View.GONE);
        this.player.bottomProgress.setVisibility(View.INVISIBLE);
        if (this.player.popupWindow != null) {
            this.player.popupWindow.dismiss();
        }
        if (this.player.currentState != 3) {
            this.player.replayView.setVisibility(View.VISIBLE);
        }
    }
}
