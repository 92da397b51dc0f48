package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import shared.prefs.FileCopier;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.ForgetPasscodeActivity_mini;

public class ForgetPasscodeEditorListener implements TextView.OnEditorActionListener {
    public final ForgetPasscodeActivity_mini activity;

    public ForgetPasscodeEditorListener(ForgetPasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!activity.answerInput.getText().toString().equalsIgnoreCase("") && activity.answerInput.getText() != null) {
                String ansString = activity.answerInput.getText().toString();
                String securityAns = FileCopier.getSecurityAnswer(activity
                        .getApplicationContext());
                if (ansString.equalsIgnoreCase(securityAns)) {
                    d.f.b.a.c_2.a_2 builder = new d.f.b.a.c_2.a_2(activity);
                    builder.p = "PASSWORD";
                    builder.a((Boolean) false);
                    builder.q = "Your Password is :" + FileCopier.getPassword(activity
                            .getApplicationContext());
                    builder.x = "OK";
                    builder.c = d.f.b.a.a.b_2.HEADER_WITH_TITLE;
                    builder.a(R.color.colorAccent);
                    builder.A = new ActivityFinishListener(this);
                    builder.a();
                }
                return true;
            } else {
                activity.answerInput.setError("Please enter answer");
                return false;
            }
        }
        return false;
    }
}
