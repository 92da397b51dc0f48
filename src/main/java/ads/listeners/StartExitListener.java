package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

/**
 * Dialog callback that closes the start screen on cancel.
 */
public class StartExitListener implements g.a.a.a.c_2.a_2 {
    public final StartActivity activity;

    public StartExitListener(StartActivity activity) {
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
