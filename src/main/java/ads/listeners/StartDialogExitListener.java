/*
 * Finishes StartActivity when the dialog it is registered on is cancelled, for example with the
 * back button, rather than dismissed.
 */
package ads.listeners;

import android.content.DialogInterface;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

public class StartDialogExitListener implements DialogInterface.OnCancelListener {

    public final StartActivity activity;

    public StartDialogExitListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();

    }

    public void a(boolean isChecked) {

    }
}
