package app.listeners;

import d.a.b.b_2;
import d.a.b.i_2;
import d.a.b.i_2.j_2;

// The constructor for the ForgotPasscodeSetupDismissListener class, which takes an instance of the ForgotPasscodeClickListener class as an argument
// The @SuppressWarnings annotation is used to suppress warnings about unused parameters
public class ForgotPasscodeSetupDismissListener implements j_2 {

    /**
     * Button callback for the forgot-passcode instruction dialog; it only closes it.
     */
    public ForgotPasscodeSetupDismissListener(@SuppressWarnings("UnusedParameters") final ForgotPasscodeClickListener forgotPasscodeClickListener) {
    }

    // The a method is called when the dialog button is clicked
    // It simply calls the dismiss method on the dialog to close it
    @Override
    public void a(i_2 dialog, b_2 which) {
        dialog.dismiss();
    }
}
