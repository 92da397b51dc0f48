package app.permission;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionHelper extends b.i.b.a_2 {

    public interface ResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults);
    }

    public interface PreRequestListener {
        void prepareRequest(int requestCode);
    }

    public static boolean needsRationale(AppCompatActivity activity, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    public static void askPermissions(AppCompatActivity activityS, String[] perms, int request) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activityS instanceof PreRequestListener) {
                ((PreRequestListener) activityS).prepareRequest(request);
            }
            activityS.requestPermissions(perms, request);
        } else if (activityS instanceof ResultListener) {
            // Before runtime permissions, report the current grant state on the main thread
            android.os.Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PermissionResultRunner(perms, activityS, request));
        }
    }

}
