/*
 * Confirm-button handler of the unhide dialog. It resets the activity's selectionChanged flag and
 * starts an UnhideTask on the currently selected videos. It then dismisses the dialog and shows a
 * success toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

import java.util.Random;

public class UnhideDialogListener implements DialogInterface.OnClickListener {
    public final HiddenActivity_mini activity;

    public UnhideDialogListener(HiddenActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cleared before the task starts.
        activity.selectionChanged = false;

        // Unhide the selected videos
        activity.new UnhideTask(activity.getSelectedVideos()).execute();
        dialogInterface.dismiss();


        Toast.makeText(activity.getApplicationContext(),"Successfully UnHide Video",Toast.LENGTH_LONG).show();
        String ros = "randone nimber ads -  "+new Random().nextInt(2);
    }
}
