package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

/**
 * Dialog callback that finishes StartActivity when the dialog is cancelled.
 */
public class StartDialogExitListener implements g.a.a.a.c_2.a_2 {

    public final StartActivity activity;

    public StartDialogExitListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();

    }

    @Override
    public void a(boolean isChecked) {

    }
}
