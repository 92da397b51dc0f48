/*
 * AdMob listener that shows the full-screen final_exit dialog when an ad closes, then starts
 * loading AdMob native ads on the exit activity. Load results are ignored, so the dialog appears
 * only after an ad has been shown and closed.
 */
package ads.listeners;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;

/**
 * Слушатель событий Google AdMob
 */
public class ExitDialogAdListener extends com.google.android.gms.ads.AdListener {
    public final AdViewExitActivity activity;

    public ExitDialogAdListener(AdViewExitActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Failures are not retried and show no dialog; ExitButtonClickListener's isLoaded check then
     * picks its own dialog.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Built like the exit button's fallback dialog, but with BackKeyListener and
        // DialogFinishClickListener, which finish the task 500 ms after the button tap.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double screen_height = metrics.heightPixels;
        double screen_width = metrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setContentView(R.layout.final_exit);
        dialog.getWindow().setLayout((int) ((screen_width) * 1.0), (int) ((screen_height) * 1.0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new BackKeyListener(this));
        ImageView no = dialog.findViewById(R.id.final_yes);
        no.setOnClickListener(new DialogFinishClickListener(this, dialog));
        dialog.show();
        // Native ad loading starts only after the dialog has been shown.
        AdViewExitActivity.loadAdMobNativeAds(activity);
    }

}
