package app.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button callback for the instruction dialog shown when a passcode change is required after
 * unlocking; closing the dialog leaves the activity ready for a new entry.
 */
public class PasscodeChangeDismissListener implements MaterialDialog.SingleButtonCallback {
    // This is the constructor for the PasscodeChangeDismissListener class.
    // It takes in a PasscodeSubmitClickListener object as its parameter.
    // The PasscodeSubmitClickListener object is not used in this constructor,
    // so it is marked with the @SuppressWarnings annotation to suppress any unused parameter warnings.
    public PasscodeChangeDismissListener(@SuppressWarnings("UnusedParameters") final PasscodeSubmitClickListener passcodeSubmitClickListener) {

    }

    // This is the button callback method of the j_2 interface.
    // It is called when the dialog button is clicked.
    // In this implementation, the method simply dismisses the dialog.
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only dismisses; the passcode state was already reset before the dialog opened.
        dialog.dismiss();
    }
}
