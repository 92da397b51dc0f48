/*
 * Closes the forgotten-passcode screen when the user confirms the dialog that shows the passcode.
 */
package app.listeners;

public class ForgetAnswerDismissListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    public final ForgetPasscodeClickListener owner;

    public ForgetAnswerDismissListener(ForgetPasscodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Reaches the activity through the click listener that built the dialog.
        owner.activity.finish();
    }
}
