/*
 * Runnable that leaves the splash screen. It launches MainActivity_mini and finishes the splash
 * activity, so pressing back does not return to it.
 */
package app.permission;

import common.util.ActivityLauncher;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.splace;

public class SplashNavigator implements Runnable {

    public final splace activity;

    public SplashNavigator(splace activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The launch comes before finish so the next screen is started while the splash is still
        // running.
        ActivityLauncher.launch(activity, MainActivity_mini.class);
        activity.finish();
    }
}
