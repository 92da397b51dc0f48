// Shared switch and helpers of the ad SDK stand-ins (com.facebook.ads, com.google.android.gms.ads); no SDK is served here.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One switch for both ad stand-ins: while {@link #failLoads} is true every ad load reports its
 * failure callback instead of "loaded", so a test can run the project's fallback branches.
 */
public final class AdStandIn {
    /** When true, every load of either SDK fails (onError / onAdFailedToLoad). */
    public static boolean failLoads;

    private static Handler mainHandler;

    private AdStandIn() {
    }

    /** Posts a callback to the main looper, so it arrives later, as the SDKs' callbacks do on a device. */
    public static void post(Runnable callback) {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(callback);
    }

    /** Pixels for a size in dp. */
    public static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** A plain centred label, the stand-in's rendering of an ad. */
    public static TextView label(Context context, CharSequence text, int heightDp) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFFE0E0E0);
        if (heightDp > 0) {
            label.setMinHeight(dp(context, heightDp));
        }
        return label;
    }
}
