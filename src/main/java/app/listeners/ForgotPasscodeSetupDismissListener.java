package app.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

// The constructor for the ForgotPasscodeSetupDismissListener class, which takes an instance of the ForgotPasscodeClickListener class as an argument
// The @SuppressWarnings annotation is used to suppress warnings about unused parameters
public class ForgotPasscodeSetupDismissListener implements MaterialDialog.SingleButtonCallback {

    /**
     * Button callback for the forgot-passcode instruction dialog; it only closes it.
     */
    public ForgotPasscodeSetupDismissListener(@SuppressWarnings("UnusedParameters") final ForgotPasscodeClickListener forgotPasscodeClickListener) {
    }

    // The a method is called when the dialog button is clicked
    // It simply calls the dismiss method on the dialog to close it
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
