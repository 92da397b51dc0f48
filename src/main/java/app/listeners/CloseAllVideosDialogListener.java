/*
 * View click handler that dismisses the activity's urlDialog, which it reads on every click, so
 * the dialog must already exist.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.AllVideoActivity_mini;

public class CloseAllVideosDialogListener implements View.OnClickListener {

    private final AllVideoActivity_mini activity;

    public CloseAllVideosDialogListener(AllVideoActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.urlDialog.dismiss();
    }
}
