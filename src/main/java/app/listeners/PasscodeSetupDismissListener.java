/*
 * Dialog button callback for the setup instructions dialog that PasscodeSubmitClickListener shows;
 * pressing the button only dismisses the dialog, and the constructor argument is ignored.
 */
package app.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class PasscodeSetupDismissListener implements MaterialDialog.SingleButtonCallback {
    public PasscodeSetupDismissListener(@SuppressWarnings("UnusedParameters") final PasscodeSubmitClickListener passcodeSubmitClickListener) {

    }



    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();

    }

}
