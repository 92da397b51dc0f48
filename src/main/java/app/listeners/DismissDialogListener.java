/*
 * View click handler that dismisses the activity's alertDialog, reading the field at click time.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.MainActivity_mini;

public class DismissDialogListener implements View.OnClickListener {

    private final MainActivity_mini activity;

    public DismissDialogListener(MainActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
