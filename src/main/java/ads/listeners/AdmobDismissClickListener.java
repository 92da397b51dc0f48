/*
 * Click handler for the AdMob-path exit dialog's button: it dismisses the dialog, then closes the
 * app's task after a delay.
 */
package ads.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

public class AdmobDismissClickListener implements View.OnClickListener {
    public final ExitButtonClickListener owner;
    public final Dialog dialog;

    public AdmobDismissClickListener(ExitButtonClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // A Handler with no Looper argument binds to the calling UI thread; AdmobFinishRunnable
        // runs 500 ms after the dismiss.
        Handler handler = new Handler();
        handler.postDelayed(new AdmobFinishRunnable(this), 500);
    }
}
