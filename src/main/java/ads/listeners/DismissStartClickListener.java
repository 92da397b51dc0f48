/*
 * Dismisses the exit bottom sheet and opens StartActivity from the exit activity.
 */
package ads.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

/**
 * Закрывает диалог и открывает StartActivity
 */
public class DismissStartClickListener implements View.OnClickListener {
    public final AdViewExitActivity activity;
    public final BottomSheetDialog exitDialog;

    public DismissStartClickListener(AdViewExitActivity activity, BottomSheetDialog exitDialog) {
        this.activity = activity;
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        // The sheet is closed before the new activity starts, so it is not left showing over the
        // exit activity.
        exitDialog.dismiss();
        // No flags are set and the exit activity is not finished here, so it stays below
        // StartActivity in the task.
        Intent in= new Intent(activity, StartActivity.class);
        activity.startActivity(in);
    }
}
