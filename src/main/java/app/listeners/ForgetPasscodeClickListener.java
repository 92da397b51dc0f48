/*
 * Checks the security answer typed on the forgotten-passcode screen against the stored answer from
 * FileCopier. On a match it shows a dialog with the stored passcode. Pressing OK on that dialog
 * finishes the activity through ForgetAnswerDismissListener. On a wrong or empty answer it sets an
 * error on the input field instead.
 */
package app.listeners;

import android.view.View;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.ForgetPasscodeActivity_mini;

public class ForgetPasscodeClickListener implements View.OnClickListener {
    public final ForgetPasscodeActivity_mini activity;

    public ForgetPasscodeClickListener(ForgetPasscodeActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String ansString = "";
        // An empty field skips the comparison and falls through to the "Please Enter Answer"
        // error.
        if (!activity.answerInput.getText().toString().equalsIgnoreCase("") && activity.answerInput.getText() != null) {
            ansString = activity.answerInput.getText().toString();
            String securityAns = FileCopier.getSecurityAnswer(activity
                    .getApplicationContext());
            // The comparison ignores case, so a stored "Blue" is matched by a typed "blue".
            if (ansString.equalsIgnoreCase(securityAns)) {
                MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(activity);
                builder.setTitle("PASSWORD");
                // The dialog cannot be cancelled, so the OK button is the only way out, and it
                // finishes the activity.
                builder.setCancelable(false);
                builder.setDescription("Your Password is :" + FileCopier.getPasscode(activity
                        .getApplicationContext()));
                builder.setPositiveText("OK");
                builder.setStyle(Style.HEADER_WITH_TITLE);
                builder.setHeaderColor(R.color.colorAccent);
                builder.onPositive(new ForgetAnswerDismissListener(this));
                builder.show();
            } else {
                activity.answerInput.setError("Your Question Answer Is Wrong");
            }
        } else {
            activity.answerInput.setError("Please Enter Answer");
        }
    }
}
