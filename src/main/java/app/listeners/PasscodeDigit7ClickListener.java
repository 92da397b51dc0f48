/*
 * Appends the digit 7 to the passcode text on each tap until the text reaches the activity's
 * passcodeLength.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

public class PasscodeDigit7ClickListener implements View.OnClickListener {
    public final PasscodeActivity_mini activity;

    public PasscodeDigit7ClickListener(PasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String pinString = activity.answerText.getText().toString();
        // With passcodeLength 4 and text "123", a tap gives "1237". A further tap fails this check
        // and leaves the text unchanged.
        if (pinString.length() < activity.passcodeLength) {
            activity.answerText.setText(pinString + "7");
        }
    }
}
