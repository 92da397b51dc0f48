package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback used by the passcode activity; it only closes the dialog.
 */
public class PasscodeDismissListener implements MaterialDialog.SingleButtonCallback {
    // This is the constructor for the PasscodeDismissListener class.
    // It takes in a PasscodeActivity_mini activity as a parameter, which is not used.
    public PasscodeDismissListener(@SuppressWarnings("UnusedParameters") final PasscodeActivity_mini activity) {

    }


    // The method for handling the dialog button click.
    // It takes in the i_2 dialog and a b_2 to represent which button was clicked.
    // The dialog is simply dismissed.
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
