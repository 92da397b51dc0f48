/*
 * Appends the digit 8 to answerText on PasscodeActivity_mini, and stops adding once the entry
 * reaches passcodeLength characters.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

public class PasscodeDigit8ClickListener implements View.OnClickListener {

    public final PasscodeActivity_mini activity;

    public PasscodeDigit8ClickListener(PasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String code = activity.answerText.getText().toString();
        // The check uses the current text length: with passcodeLength 4, "12" becomes "128", but
        // "1288" takes no further digit.
        if (code.length() < activity.passcodeLength.intValue()) {
            activity.answerText.setText(code + "8");
        }
    }
}
