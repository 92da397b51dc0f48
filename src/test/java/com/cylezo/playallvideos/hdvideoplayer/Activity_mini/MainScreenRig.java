package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.listeners.AdConfig;
import ads.listeners.AdEntry;
import app.folders.ui2.FolderFragment;
import app.folders.ui2.StatusFragment;
import app.folders.ui2.VideoActionsHost;
import standin.AdStandIn;
import standin.Host;

/** Drives the main screen for the main-screen tests (not a test itself). */
public final class MainScreenRig {
    private MainScreenRig() {
    }

    /** Starts MainActivity_mini with the given ad entries (as the splash leaves them), the user granting storage when asked. */
    public static MainActivity_mini start(AdEntry... ads) {
        Application app = RuntimeEnvironment.getApplication();
        Splace_Activity.adList.clear();
        Splace_Activity.adList.addAll(java.util.Arrays.asList(ads));
        AdConfig.enabled = true;
        AdStandIn.failLoads = false;
        FolderFragment.hasFolders = false;
        VideoActionsHost.hasVideos = false;
        StatusFragment.hasStatuses = false;
        Host.installMediaStore();
        Host.grantPermissions(app);
        MainActivity_mini activity = Robolectric.buildActivity(MainActivity_mini.class).setup().get();
        activity.onRequestPermissionsResult(activity.permissionRequestCode,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(activity);
        return activity;
    }

    /** Lets queued work and the next frames run (the window lays the screen out, binding list rows). */
    public static void idle(MainActivity_mini activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    public static Fragment shown(MainActivity_mini activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Texts of the views with the given id in the list, in row order. */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The simple class name of the next started activity (unwrapping a chooser, skipping permission prompts), or its action and data. */
    public static String next(MainActivity_mini activity) {
        Intent next = nextIntent(activity);
        if (next == null) return null;
        if (Intent.ACTION_CHOOSER.equals(next.getAction())) next = next.getParcelableExtra(Intent.EXTRA_INTENT);
        if (next.getComponent() == null) return next.getAction() + " " + next.getDataString();
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static Intent nextIntent(MainActivity_mini activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The title of an AndroidX alert dialog. */
    public static String title(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Sets the mobile and Wi-Fi networks connected or not. */
    public static void online(boolean mobile, boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
    }

    private static NetworkInfo network(int type, boolean on) {
        return ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
