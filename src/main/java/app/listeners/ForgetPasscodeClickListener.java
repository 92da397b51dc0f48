package app.listeners;

import android.view.View;

import shared.prefs.FileCopier;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.ForgetPasscodeActivity_mini;

public class ForgetPasscodeClickListener implements View.OnClickListener {
    public final ForgetPasscodeActivity_mini activity;

    public ForgetPasscodeClickListener(ForgetPasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String ansString = "";
        if (!activity.answerInput.getText().toString().equalsIgnoreCase("") && activity.answerInput.getText() != null) {
            ansString = activity.answerInput.getText().toString();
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
                builder.A = new ForgetAnswerDismissListener(this);
                builder.a();
            } else {
                activity.answerInput.setError("Your Question Answer Is Wrong");
            }
        } else {
            activity.answerInput.setError("Please Enter Answer");
        }
    }
}
