package ads.listeners;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

/**
 * Закрывает диалог и открывает StartActivity
 */
public class DismissStartClickListener implements View.OnClickListener {
    /**
     * Activity that starts StartActivity and also serves as the Intent's context.
     */
    public final AdViewExitActivity activity;
    public final d.g.b.b.e.h_2 exitDialog;

    public DismissStartClickListener(AdViewExitActivity activity, d.g.b.b.e.h_2 exitDialog) {
        this.activity = activity;
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first so the dialog window is not left attached to the activity while the next
        // screen opens.
        exitDialog.dismiss();
        Intent in= new Intent(activity, StartActivity.class);
        activity.startActivity(in);
    }
}
