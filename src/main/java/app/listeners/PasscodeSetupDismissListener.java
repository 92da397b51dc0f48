package app.listeners;

import d.a.b.b_2;
import d.a.b.i_2;
import d.a.b.i_2.j_2;

/**
 * Dialog button callback used by the first-time passcode setup instruction dialog; it only closes
 * the dialog.
 */
public class PasscodeSetupDismissListener implements j_2 {
    public PasscodeSetupDismissListener(@SuppressWarnings("UnusedParameters") final PasscodeSubmitClickListener passcodeSubmitClickListener) {

    }



    @Override
    public void a(i_2 dialog, b_2 which) {
        dialog.dismiss();

    }

}
