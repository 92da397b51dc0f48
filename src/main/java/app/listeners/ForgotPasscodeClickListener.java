package app.listeners;

import android.content.Intent;
import android.view.View;

import common.util.FileCopier;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.ForgetPasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import d.f.b.a.a.b_2;
import d.f.b.a.c_2.a_2;

/**
 * Handles the forgot-passcode button; recovery is possible only through an existing security
 * question.
 */
public class ForgotPasscodeClickListener implements View.OnClickListener{

    public final PasscodeActivity_mini activity;

    public ForgotPasscodeClickListener(final PasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // If there is no security question set up, the passcode cannot be recovered
        if (FileCopier.getSecurityQuestion(this.activity.getApplicationContext()) == null) {
            // Set the title bar title to "Enter A 4-Digit Password"
            this.activity.getTitleBar().setTitle("Enter A 4-Digit Password");

            // Display a dialog with instructions on how to set a 4-digit password
            a_2 passercodeBuilder = new a_2(this.activity);
            passercodeBuilder.p = "Instruction";
            passercodeBuilder.a(false);
            passercodeBuilder.q = "Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.";
            passercodeBuilder.x = "OK";
            passercodeBuilder.c = b_2.HEADER_WITH_TITLE;
            passercodeBuilder.a(R.color.colorAccent);
            passercodeBuilder.A = new ForgotPasscodeSetupDismissListener(this);
            passercodeBuilder.a();
        }

        // If a security question has already been set up, direct the user to the ForgetPasscodeActivity_mini
        else if (FileCopier.getSecurityQuestion(this.activity.getApplicationContext()) != null) {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ForgetPasscodeActivity_mini.class));
            this.activity.finish();
        }
    }

}
