package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

/**
 * Digit key listener that appends "1"; input stops growing at the activity's passcode length.
 */
public class PasscodeDigit1ClickListener implements View.OnClickListener {
    // The PasscodeActivity_mini activity
    public final PasscodeActivity_mini activity;

    // Constructor to initialize the activity field
    public PasscodeDigit1ClickListener(final PasscodeActivity_mini activity) {
        this.activity = activity;
    }

    // Method to handle the click on the digit
    @Override
    public void onClick(View view) {
        // Get the current text in the activity's passcodeInput field
        String passcodeInput = activity.answerText.getText().toString();

        // Check if the passcode input has less digits than the required passcode length
        if (passcodeInput.length() < activity.passcodeLength.intValue()) {
            // Append the digit to the passcode input
            passcodeInput += "1";
            // Set the text of the passcodeInput field in the activity
            activity.answerText.setText(passcodeInput);
        }
    }
}
