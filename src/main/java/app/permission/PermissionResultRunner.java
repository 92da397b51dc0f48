/*
 * Answers a permission request on devices without runtime permissions. It checks each requested
 * permission for this package with the PackageManager and passes the results to the activity's
 * onRequestPermissionsResult.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public final class PermissionResultRunner implements Runnable {

    public final String[] permissions;
    /**
     * Must implement ActivityCompat.OnRequestPermissionsResultCallback; PermissionHelper only
     * posts this runner when it does.
     */
    public final AppCompatActivity activity;
    public final int requestCode;

    public PermissionResultRunner(String[] permissions, AppCompatActivity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        // grantResults lines up with permissions by index. For two permissions where only the
        // first is granted, it holds PERMISSION_GRANTED (0) and PERMISSION_DENIED (-1).
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();

        final int length = permissions.length;
        for (int i = 0; i < length; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
