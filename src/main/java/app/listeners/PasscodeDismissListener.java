package app.listeners;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import d.a.b.b_2;
import d.a.b.i_2;
import d.a.b.i_2.j_2;

/**
 * Dialog button callback used by the passcode activity; it only closes the dialog.
 */
public class PasscodeDismissListener implements j_2 {
    // This is the constructor for the PasscodeDismissListener class.
    // It takes in a PasscodeActivity_mini activity as a parameter, which is not used.
    public PasscodeDismissListener(@SuppressWarnings("UnusedParameters") final PasscodeActivity_mini activity) {

    }


    // The method for handling the dialog button click.
    // It takes in the i_2 dialog and a b_2 to represent which button was clicked.
    // The dialog is simply dismissed.
    @Override
    public void a(i_2 dialog, b_2 which) {
        dialog.dismiss();
    }
}
