/*
 * Timer task that ends the splash screen. It sets resumeReady first, so SplashConfigHandler
 * neither loads an ad nor opens StartActivity a second time. It then opens StartActivity with no
 * animation and finishes the splash. TimerTask runs on the Timer's own thread, not the main
 * thread.
 */
package ads.listeners;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

import java.util.TimerTask;

public class SplashExitTask extends TimerTask {

    public final Splace_Activity activity;

    public SplashExitTask(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resumeReady = true;
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }
}
