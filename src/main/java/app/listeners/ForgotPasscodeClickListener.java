package app.listeners;

import android.content.Intent;
import android.view.View;

import app.music.FileCopier;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.ForgetPasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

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
            this.activity.getSupportActionBar().setTitle("Enter A 4-Digit Password");

            // Display a dialog with instructions on how to set a 4-digit password
            MaterialStyledDialog.Builder passercodeBuilder = new MaterialStyledDialog.Builder(this.activity);
            passercodeBuilder.setTitle("Instruction");
            passercodeBuilder.setCancelable(false);
            passercodeBuilder.setDescription("Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.");
            passercodeBuilder.setPositiveText("OK");
            passercodeBuilder.setStyle(Style.HEADER_WITH_TITLE);
            passercodeBuilder.setHeaderColor(R.color.colorAccent);
            passercodeBuilder.onPositive(new ForgotPasscodeSetupDismissListener(this));
            passercodeBuilder.show();
        }

        // If a security question has already been set up, direct the user to the ForgetPasscodeActivity_mini
        else if (FileCopier.getSecurityQuestion(this.activity.getApplicationContext()) != null) {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ForgetPasscodeActivity_mini.class));
            this.activity.finish();
        }
    }

}
