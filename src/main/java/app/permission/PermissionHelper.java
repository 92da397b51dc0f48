/*
 * Runtime-permission helpers that branch on the Android version. On Marshmallow and later they use
 * the activity's own rationale and request APIs. On older versions no rationale is reported. A
 * permission request is answered by posting PermissionResultRunner to the main thread, which sends
 * the current install-time grant state to the activity's result callback.
 */
package app.permission;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper extends ContextCompat {

    /**
     * Returns false below Marshmallow, where permissions are granted at install time and never
     * need a rationale.
     */
    public static boolean needsRationale(AppCompatActivity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    /**
     * Requests perms with the given request code. Results arrive through
     * onRequestPermissionsResult, either from the system or from PermissionResultRunner.
     */
    public static void askPermissions(AppCompatActivity activityS, String[] perms, int request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Activities that validate request codes check the code first, so an out-of-range code
            // is rejected before the request is made.
            if (activityS instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                ((ActivityCompat.RequestPermissionsRequestCodeValidator) activityS).validateRequestPermissionsRequestCode(request);
            }
            activityS.requestPermissions(perms, request);
        } else if (activityS instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
            // Before runtime permissions, report the current grant state on the main thread
            android.os.Handler handler = new Handler(Looper.getMainLooper());
            // Posting rather than calling directly delivers the result after askPermissions
            // returns, as it would be with a real request.
            handler.post(new PermissionResultRunner(perms, activityS, request));
        }
    }

}
