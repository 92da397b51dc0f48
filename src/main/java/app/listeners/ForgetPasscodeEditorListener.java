/*
 * Handles the keyboard Done action on the forgotten-passcode answer field. It uses the same
 * case-insensitive comparison with the stored security answer as the click path, and shows the
 * passcode in a dialog when they match. The dialog's OK button is handled by
 * ActivityFinishListener.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.ForgetPasscodeActivity_mini;

public class ForgetPasscodeEditorListener implements TextView.OnEditorActionListener {
    public final ForgetPasscodeActivity_mini activity;

    public ForgetPasscodeEditorListener(ForgetPasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other IME action falls through to return false, leaving it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!activity.answerInput.getText().toString().equalsIgnoreCase("") && activity.answerInput.getText() != null) {
                String ansString = activity.answerInput.getText().toString();
                String securityAns = FileCopier.getSecurityAnswer(activity
                        .getApplicationContext());
                if (ansString.equalsIgnoreCase(securityAns)) {
                    MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(activity);
                    builder.setTitle("PASSWORD");
                    builder.setCancelable(false);
                    builder.setDescription("Your Password is :" + FileCopier.getPasscode(activity
                            .getApplicationContext()));
                    builder.setPositiveText("OK");
                    builder.setStyle(Style.HEADER_WITH_TITLE);
                    builder.setHeaderColor(R.color.colorAccent);
                    builder.onPositive(new ActivityFinishListener(this));
                    builder.show();
                }
                // Returning true consumes the Done action for any non-empty answer.
                return true;
            } else {
                activity.answerInput.setError("Please enter answer");
                // An empty answer sets an error and returns false, so the action is not consumed.
                return false;
            }
        }
        return false;
    }
}
