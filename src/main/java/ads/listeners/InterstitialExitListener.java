/*
 * Facebook interstitial listener for the exit activity: when the interstitial is dismissed, it
 * shows the full-screen final_exit dialog and asks the same interstitial to load again. All other
 * callbacks, errors included, do nothing, so a failed load only means the exit button later finds
 * the ad not loaded and shows the dialog itself.
 */
package ads.listeners;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;

/**
 * Слушатель событий Facebook Interstitial
 */
public class InterstitialExitListener implements InterstitialAdListener {
    public final AdViewExitActivity activity;

    public InterstitialExitListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Same construction as ExitButtonClickListener's dialog: translucent theme, no title,
        // fullscreen flag, animation and final_exit content, with the window sized to the display
        // in pixels.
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
        // The Interstitial key and dismiss listeners keep this owner, so the delayed runnable can
        // reach activity.finishAffinity.
        dialog.setOnKeyListener(new InterstitialBackKeyListener(this));
        ImageView no = dialog.findViewById(R.id.final_yes);
        no.setOnClickListener(new InterstitialDismissClickListener(this, dialog));
        dialog.show();
        // The reload runs after show, so a later exit tap can find a loaded ad; unlike the exit
        // button, this call assumes getFbInterstitialAd is not null.
        AdViewExitActivity.getFbInterstitialAd(activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

}
