/*
 * Click handler for the exit dialog shown after an AdMob ad closes: it dismisses the dialog, then
 * finishes the task later.
 */
package ads.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

public class DialogFinishClickListener implements View.OnClickListener {
    public final ExitDialogAdListener owner;
    public final Dialog dialog;

    public DialogFinishClickListener(ExitDialogAdListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // FinishAppRunnable runs on the UI thread's looper 500 ms after the dismiss.
        Handler handler = new Handler();
        handler.postDelayed(new FinishAppRunnable(this), 500);
    }
}
