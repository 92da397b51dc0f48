/*
 * Handles the exit button by deciding whether an interstitial runs before the final exit dialog.
 * The first entry of Splace_Activity.adList chooses the network: for admob it shows the activity's
 * AdMob interstitial, for fb the Facebook interstitial from AdViewExitActivity. When that ad is
 * not ready, or no usable config exists, it shows the full-screen final_exit dialog itself.
 * ExitDialogAdListener and InterstitialExitListener build the same dialog when an ad closes. Each
 * dialog path pairs its own back-key and dismiss listeners, and the dismiss listener finishes the
 * task 500 ms after the button is tapped.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

/**
 * Слушатель клика по кнопки "Выход". Определяет тип, по которому будет показана реклама.
 */
public class ExitButtonClickListener implements View.OnClickListener {
    /**
     * The exit activity provides the window, the AdMob interstitial and, through the dismiss
     * listeners' runnables, the activity that is finished at the end.
     */
    public final AdViewExitActivity activity;

    public ExitButtonClickListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // A network other than "admob" or "fb" is treated as no ad config.
        if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0
                && (Splace_Activity.adList.get(0).check_ad.equals("admob") || Splace_Activity.adList.get(0).check_ad.equals("fb"))) {
            // Only adList.get(0) chooses the network; later entries are never read here.
            if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                // isLoaded is called on mInterstitialAdMob directly, so that field must be set
                // before the button can be clicked.
                if (activity.mInterstitialAdMob.isLoaded()) {
                    // No dialog is built on this branch; the exit flow continues only from
                    // whatever listener the interstitial carries.
                    activity.mInterstitialAdMob.show();
                } else {
                    // Theme_Translucent gives the window a transparent background, so only the
                    // final_exit layout is drawn.
                    final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
                    // Reads the display size in pixels; for example, 1080 by 2160 gives a window
                    // of exactly 1080 by 2160, since the factors are 1.0.
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    double screen_height = metrics.heightPixels;
                    double screen_width = metrics.widthPixels;
                    // requestWindowFeature must come before setContentView; Android throws an
                    // AndroidRuntimeException if it comes after.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // FLAG_FULLSCREEN hides the status bar while the dialog is showing.
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // The animation style is set on the window attributes before show, so it
                    // applies to both the enter and exit transitions.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.setContentView(R.layout.final_exit);
                    // setLayout runs after setContentView and makes the window fill the display.
                    dialog.getWindow().setLayout((int) ((screen_width) * 1.0), (int) ((screen_height) * 1.0));
                    // The window covers the whole display, so touches seldom land outside it; Back
                    // is held by the key listener.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnKeyListener(new AdmobBackKeyListener(this));
                    // final_yes is the only control wired here; dialog.findViewById finds it only
                    // after setContentView.
                    ImageView no = dialog.findViewById(R.id.final_yes);
                    // The dismiss listener gets this listener, to reach the activity, and the
                    // dialog, so it can close one and later finish the other.
                    no.setOnClickListener(new AdmobDismissClickListener(this, dialog));
                    dialog.show();
                }
            } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                // getFbInterstitialAd is called up to three times; a null result or an ad not yet
                // loaded falls through to the dialog.
                if (AdViewExitActivity.getFbInterstitialAd(activity) != null && AdViewExitActivity.getFbInterstitialAd(activity).isAdLoaded()) {
                    AdViewExitActivity.getFbInterstitialAd(activity).show();
                } else {
                    // Same dialog as the admob branch; only the Fb key and dismiss listeners
                    // differ.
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
                    dialog.setOnKeyListener(new FbBackKeyListener(this));
                    ImageView no = dialog.findViewById(R.id.final_yes);
                    no.setOnClickListener(new FbDismissClickListener(this, dialog));
                    dialog.show();
                }
            }
        } else {
            // Used when no ad config is available, or its network is unknown. The exit dialog
            // opens without trying any ad.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
            // Same window setup as the ad branches, sized to the display in pixels.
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
            // The Default listeners finish the task the same way as the ad paths, 500 ms after the
            // dismiss.
            dialog.setOnKeyListener(new DefaultBackKeyListener(this));
            ImageView no = dialog.findViewById(R.id.final_yes);
            no.setOnClickListener(new DefaultDismissClickListener(this, dialog));
            dialog.show();
        }
    }
}
