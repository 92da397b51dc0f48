package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;

/**
 * Watches the passcode text of PasscodeActivity_mini. The digit keys and the done key do all the
 * work, so the text changes need no handling here.
 */
public class PasscodeTextWatcher implements TextWatcher {
    public final PasscodeActivity_mini activity;

    public PasscodeTextWatcher(PasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
