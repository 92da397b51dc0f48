package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import common.util.FileCopier;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SecurityQuestionActivity_mini;

import d.f.b.a.a.b_2;
import d.f.b.a.c_2.a_2;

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
        String enteredPassword = activity.passcodeInput.getText().toString();

        // Check if there is no saved passcode
        if (activity.savedPasscode == null)
        {
            // Check if the first passcode is null
            if (activity.firstEntry == null) {
                // Check if the user has entered any text in the edit text
                if (!activity.passcodeInput.getText().toString().matches("")) {
                    // Set the first passcode and update the title
                    activity.firstEntry = enteredPassword;
                    activity.getTitleBar().setTitle("Confirm Password");

                    // Marks that a passcode setup has begun; the hide-video action checks this
                    // "isLogin" flag before allowing hiding. It is written synchronously with
                    // commit, before confirmation succeeds.
                    SharedPreferences loginCheck = activity.getSharedPreferences("checkbox", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loginCheck.edit();
                    editor.putBoolean("isLogin", true);
                    editor.commit();

                    // Clear the edit text for the next input
                    activity.passcodeInput.setText("");
                }
                else
                {
                    // If the edit text is empty, show a dialog explaining how to set a 4-digit password
                    activity.getTitleBar().setTitle("Enter A 4-Digit Password");
                    // Empty input on first entry shows the instruction dialog instead of storing
                    // anything.
                    a_2 passercodeBuilder = new a_2(this.activity);
                    passercodeBuilder.p = "Instruction";
                    passercodeBuilder.a(false);
                    passercodeBuilder.q = "Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.";
                    passercodeBuilder.x = "OK";
                    passercodeBuilder.c = b_2.HEADER_WITH_TITLE;
                    passercodeBuilder.a(R.color.colorAccent);
                    passercodeBuilder.A = new PasscodeSetupDismissListener(this);
                    passercodeBuilder.a();

                }
            }
            else
            {
                // Check if both the entered passcode and first passcode are the same
                if (!activity.firstEntry.equalsIgnoreCase(enteredPassword)) {
                    Toast.makeText(activity.getApplicationContext(), "Password Dose Not Match.", Toast.LENGTH_SHORT).show();
                    // Clear the edit text for the next input
                    activity.passcodeInput.setText("");
                }
                else
                {
                    // If the activity should just return after the passcode is set
                    if (activity.returnAfterSet) {
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("MY_PREFS", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Store the passcode
                        editor.putString("Passcode", activity.firstEntry);
                        editor.apply();

                        // Finish the activity
                        activity.finish();
                    }
                    else
                    {
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("MY_PREFS", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Store the passcode
                        editor.putString("Passcode", activity.firstEntry);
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
                if (enteredPassword.equalsIgnoreCase(activity.savedPasscode)) {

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
                        activity.savedPasscode = null;
                        // The "changepass" flag is turned off by the ad listeners before they open
                        // this screen; when true, unlocking leads to choosing a new passcode.
                        boolean needChanges = activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("changepass", false);

                        // If the user needs to change their passcode
                        if (needChanges) {
                            // Resets first-entry state so the setup flow starts over.
                            activity.resetPasscodeState();
                            activity.passcodeInput.setText("");
                            activity.getTitleBar().setTitle("Enter A 4-Digit Password");
                            a_2 passcodeBuilder = new a_2(this.activity);
                            passcodeBuilder.p = "Instruction";
                            passcodeBuilder.a(false);
                            passcodeBuilder.q = "Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.";
                            passcodeBuilder.x = "OK";
                            passcodeBuilder.c = b_2.HEADER_WITH_TITLE;
                            passcodeBuilder.a(R.color.colorAccent);
                            passcodeBuilder.A = new PasscodeChangeDismissListener(this);
                            passcodeBuilder.a();
                        }

                        // If the user does not need to change their passcode
                        else if (!needChanges)
                        {

                            // If the passcode screen was opened from the settings page
                            // Redirect the user to the security question activity
                            if (activity.fromSettings) {
                                Intent intent = new Intent(activity.getApplicationContext(), SecurityQuestionActivity_mini.class);
                                intent.putExtra("FromSetting", true);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                            // Otherwise redirect the user to the hidden activity
                            else if (!activity.fromSettings) {
                                activity.startActivity(new Intent(activity.getApplicationContext(), HiddenActivity_mini.class));
                                activity.finish();
                            }
                        }
                    }
                }
                else
                {
                    // Clear the passcode input and show an error message
                    activity.passcodeInput.setText("");
                    Toast.makeText(activity.getApplicationContext(), "Please Enter Right Password", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
