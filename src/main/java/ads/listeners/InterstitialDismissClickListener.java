/*
 * Click handler for the exit dialog shown after the Facebook interstitial is dismissed: it
 * dismisses the dialog, then closes the task later.
 */
package ads.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

public class InterstitialDismissClickListener implements View.OnClickListener {
    public final InterstitialExitListener owner;
    public final Dialog dialog;

    public InterstitialDismissClickListener(InterstitialExitListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // InterstitialFinishRunnable runs on the UI thread's looper 500 ms after the dismiss.
        Handler handler = new Handler();
        handler.postDelayed(new InterstitialFinishRunnable(this), 500);
    }
}
