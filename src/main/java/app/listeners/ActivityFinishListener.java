package app.listeners;

/**
 * Dialog callback that finishes the activity held by the given ForgetPasscodeEditorListener.
 */
public class ActivityFinishListener implements d.a.b.i_2.j_2 {

    public final ForgetPasscodeEditorListener activity;

    public ActivityFinishListener(ForgetPasscodeEditorListener activity){
        this.activity = activity;
    }

    @Override
    public void a(d.a.b.i_2 dialog, d.a.b.b_2 action) {
        // Runs whatever the action argument is.
        activity.activity.finish();
    }
}
