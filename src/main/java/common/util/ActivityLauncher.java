package common.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Small shared steps: start an activity, inflate a layout, show a toast, start a StringBuilder.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** Starts the activity of class target from activity, with no extras. */
    public static void launch(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /** Inflates layout with the parent's context into root (attached when attach is true). */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Inflates layout with the parent's context; attached to root when root is not null. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root);
    }

    /** Shows the string resource message as a toast of the given length over the fragment. */
    public static void showMessage(Fragment fragment, int message, int length) {
        Toast.makeText(fragment.getActivity(), message, length).show();
    }

    /** A StringBuilder holding text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** A StringBuilder holding first then second. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
