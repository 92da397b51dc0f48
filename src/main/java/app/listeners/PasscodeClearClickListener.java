package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

// This class implements the View.OnClickListener interface and is used to handle
// clicks on the "Clear" button in the passcode screen of a video player app.
public class PasscodeClearClickListener implements View.OnClickListener {

    // A reference to the PasscodeActivity_mini activity to which this listener belongs
    public final PasscodeActivity_mini activity;

    // Initializes the activity field with the given passcode activity.
    public PasscodeClearClickListener(final PasscodeActivity_mini activity) {
        // Keeps the activity so clicks can reach its passcode input field.
        this.activity = activity;
    }

    // This method is called when the "Clear" button is clicked.
    // It simply clears the passcode input field in the activity.
    @Override
    public void onClick(View v) {
        // Clears all entered digits at once; there is no single-digit delete here.
        this.activity.answerText.setText("");
    }
}
