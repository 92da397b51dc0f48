/*
 * Appends the digit 3 to the passcode activity's answer field each time its key is clicked.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

public class PasscodeDigit3Listener implements View.OnClickListener {

    public final PasscodeActivity_mini activity;

    public PasscodeDigit3Listener(PasscodeActivity_mini activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String s = activity.answerText.getText().toString();
        // Entry is capped at passcodeLength characters: with a length of 4, "12" becomes "123",
        // while "1234" is left unchanged.
        if(s.length()<activity.passcodeLength){
            activity.answerText.setText(s+"3");
        }
    }
}
