/*
 * Finishes the activity held by the given ForgetPasscodeEditorListener whenever the MaterialDialog
 * button it is attached to fires; the dialog and action arguments are ignored.
 */
package app.listeners;

public class ActivityFinishListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    public final ForgetPasscodeEditorListener editorListener;

    public ActivityFinishListener(ForgetPasscodeEditorListener editorListener){
        this.editorListener = editorListener;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        editorListener.activity.finish();
    }
}
