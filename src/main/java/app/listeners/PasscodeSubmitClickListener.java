package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.music.FileCopier;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SecurityQuestionActivity_mini;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class PasscodeSubmitClickListener implements View.OnClickListener {

    // The PasscodeActivity_mini instance
    public final PasscodeActivity_mini activity;

    /**
     * Constructor for PasscodeSubmitClickListener.
     * @param activity The PasscodeActivity_mini instance.
     */
    public PasscodeSubmitClickListener(final PasscodeActivity_mini activity) {
        this.activity = activity;
    }

    /**
     * Called when the view is clicked.
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {

        // Get the input text from the edit text
        String enteredPassword = activity.answerText.getText().toString();

        // Check if there is no saved passcode
        if (activity.passcode == null)
        {
            // Check if the first passcode is null
            if (activity.lastEnteredPasscode == null) {
                // Check if the user has entered any text in the edit text
                if (!activity.answerText.getText().toString().matches("")) {
                    // Set the first passcode and update the title
                    activity.lastEnteredPasscode = enteredPassword;
                    activity.getSupportActionBar().setTitle("Confirm Password");

                    // Marks that a passcode setup has begun; the hide-video action checks this
                    // "isLogin" flag before allowing hiding. It is written synchronously with
                    // commit, before confirmation succeeds.
                    SharedPreferences loginCheck = activity.getSharedPreferences("checkbox", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loginCheck.edit();
                    editor.putBoolean("isLogin", true);
                    editor.commit();

                    // Clear the edit text for the next input
                    activity.answerText.setText("");
                }
                else
                {
                    // If the edit text is empty, show a dialog explaining how to set a 4-digit password
                    activity.getSupportActionBar().setTitle("Enter A 4-Digit Password");
                    // Empty input on first entry shows the instruction dialog instead of storing
                    // anything.
                    MaterialStyledDialog.Builder passercodeBuilder = new MaterialStyledDialog.Builder(this.activity);
                    passercodeBuilder.setTitle("Instruction");
                    passercodeBuilder.setCancelable(false);
                    passercodeBuilder.setDescription("Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.");
                    passercodeBuilder.setPositiveText("OK");
                    passercodeBuilder.setStyle(Style.HEADER_WITH_TITLE);
                    passercodeBuilder.setHeaderColor(R.color.colorAccent);
                    passercodeBuilder.onPositive(new PasscodeSetupDismissListener(this));
                    passercodeBuilder.show();

                }
            }
            else
            {
                // Check if both the entered passcode and first passcode are the same
                if (!activity.lastEnteredPasscode.equalsIgnoreCase(enteredPassword)) {
                    Toast.makeText(activity.getApplicationContext(), "Password Dose Not Match.", Toast.LENGTH_SHORT).show();
                    // Clear the edit text for the next input
                    activity.answerText.setText("");
                }
                else
                {
                    // If the activity should just return after the passcode is set
                    if (activity.changePasscodeMode) {
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("MY_PREFS", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Store the passcode
                        editor.putString("Passcode", activity.lastEnteredPasscode);
                        editor.apply();

                        // Finish the activity
                        activity.finish();
                    }
                    else
                    {
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("MY_PREFS", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Store the passcode
                        editor.putString("Passcode", activity.lastEnteredPasscode);
                        editor.apply();


                        // If there is no security question set up, prompt the user to set up a security question
                        if (FileCopier.getSecurityQuestion(activity.getApplicationContext()) == null) {
                            activity.startActivity(new Intent(activity.getApplicationContext(), SecurityQuestionActivity_mini.class));
                            activity.finish();
                        }
                        // If a security question has already been set up, go to the hidden page
                        else
                        {
                            activity.startActivity(new Intent(activity.getApplicationContext(), HiddenActivity_mini.class));
                            activity.finish();
                        }
                    }
                }
            }
        }
        else
        {
            // A passcode has already been set up and the user is now entering it.
            // If it matches, the user is sent to set up a security question, asked to
            // set a new passcode, or redirected to the next page.

            if (!enteredPassword.equalsIgnoreCase("")) {
                if (enteredPassword.equalsIgnoreCase(activity.passcode)) {

                    // If there is no security question set up, prompt the user to set up a security question
                    if (FileCopier.getSecurityQuestion(activity.getApplicationContext()) == null) {
                        activity.startActivity(new Intent(activity.getApplicationContext(), SecurityQuestionActivity_mini.class));
                        activity.finish();
                    }
                    // If a security question has already been set up, check if the user needs to change their passcode
                    else
                    {
                        // Cleared so the next submit goes through the first-entry path when a new
                        // passcode is being set.
                        activity.passcode = null;
                        // The "changepass" flag is turned off by the ad listeners before they open
                        // this screen; when true, unlocking leads to choosing a new passcode.
                        boolean needChanges = activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", false);

                        // If the user needs to change their passcode
                        if (needChanges) {
                            // Resets first-entry state so the setup flow starts over.
                            activity.lastEnteredPasscode = null;
                            activity.answerText.setText("");
                            activity.getSupportActionBar().setTitle("Enter A 4-Digit Password");
                            MaterialStyledDialog.Builder passcodeBuilder = new MaterialStyledDialog.Builder(this.activity);
                            passcodeBuilder.setTitle("Instruction");
                            passcodeBuilder.setCancelable(false);
                            passcodeBuilder.setDescription("Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.");
                            passcodeBuilder.setPositiveText("OK");
                            passcodeBuilder.setStyle(Style.HEADER_WITH_TITLE);
                            passcodeBuilder.setHeaderColor(R.color.colorAccent);
                            passcodeBuilder.onPositive(new PasscodeChangeDismissListener(this));
                            passcodeBuilder.show();
                        }

                        // If the user does not need to change their passcode
                        else if (!needChanges)
                        {

                            // If the passcode screen was opened from the settings page
                            // Redirect the user to the security question activity
                            if (activity.fromNewSetting) {
                                Intent intent = new Intent(activity.getApplicationContext(), SecurityQuestionActivity_mini.class);
                                intent.putExtra("FromSetting", true);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                            // Otherwise redirect the user to the hidden activity
                            else if (!activity.fromNewSetting) {
                                activity.startActivity(new Intent(activity.getApplicationContext(), HiddenActivity_mini.class));
                                activity.finish();
                            }
                        }
                    }
                }
                else
                {
                    // Clear the passcode input and show an error message
                    activity.answerText.setText("");
                    Toast.makeText(activity.getApplicationContext(), "Please Enter Right Password", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
