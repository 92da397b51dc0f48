/*
 * When a progress animation ends or is cancelled, flips the drawable's pausing flag, so the next
 * animateToggle runs the opposite direction from the other rotation base.
 */
package app.ui.pause;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class PauseAnimationEndListener extends AnimatorListenerAdapter {
    public final PauseDrawable pauseView;

    public PauseAnimationEndListener(PauseDrawable pauseView) {
        this.pauseView = pauseView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PauseDrawable.setPausing(pauseView, !PauseDrawable.isPausing(pauseView));
    }
}
