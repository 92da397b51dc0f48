package app.listeners;

/**
 * Dialog callback that finishes the activity held by the given ForgetPasscodeEditorListener.
 */
public class ActivityFinishListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    public final ForgetPasscodeEditorListener activity;

    public ActivityFinishListener(ForgetPasscodeEditorListener activity){
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // Runs whatever the action argument is.
        activity.activity.finish();
    }
}
