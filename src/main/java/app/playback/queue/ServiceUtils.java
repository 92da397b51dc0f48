package app.playback.queue;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Service helpers for background play.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /** Whether a service of the class named className runs in this app now. */
    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
