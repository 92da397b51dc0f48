/*
 * Same effect as StartDialogExitListener: cancelling the dialog it is registered on finishes
 * StartActivity, and a plain dismiss does nothing here.
 */
package ads.listeners;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

public class StartExitListener implements DialogInterface.OnCancelListener {
    public final StartActivity activity;

    public StartExitListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    public void a(boolean isChecked) {

    }
}
