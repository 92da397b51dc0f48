package d.e.a.a.player;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

/**
 * Hides the controls (bars, ±15 s buttons, centre row, download and play buttons) and the popup,
 * and shows the thin progress bar unless the player is in the tiny window (screen 3).
 */
public class ResetViewsTask implements Runnable {
    public final JzvdStd player;

    public ResetViewsTask(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override
    public void run() {
        this.player.bottomContainer.setVisibility(View.INVISIBLE);
        this.player.seekButtonsLayout.setVisibility(View.INVISIBLE);
        this.player.downloadButton.setVisibility(View.GONE);
        this.player.topContainer.setVisibility(View.INVISIBLE);
        // The top bar was just made invisible, so this check always passes and the system bars
        // are always hidden with it.
        if (this.player.topContainer.getVisibility() == View.INVISIBLE) {
            this.player.hideSystemUi();
        }
        this.player.centerLayout.setVisibility(View.GONE);
        this.player.playPauseButton.setVisibility(View.INVISIBLE);
        if (this.player.popupWindow != null) {
            this.player.popupWindow.dismiss();
        }
        if (this.player.currentScreen != 3) {
            this.player.bottomProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
