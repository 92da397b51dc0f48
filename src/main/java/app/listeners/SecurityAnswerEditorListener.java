/*
 * Keyboard Done handler for the security answer field, with the same save-and-navigate steps as
 * SecurityAnswerClickListener. It returns true when an answer was saved, and false when the field
 * was empty or the action was not Done. False leaves the event to default handling.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SecurityQuestionActivity_mini;

public class SecurityAnswerEditorListener implements TextView.OnEditorActionListener {
    public final SecurityQuestionActivity_mini activity;

    public SecurityAnswerEditorListener(SecurityQuestionActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty answer sets an error on the field and is not stored.
            if (!activity.answerInput.getText().toString().equalsIgnoreCase("") && activity.answerInput.getText() != null) {
                Context context = activity.getApplicationContext();
                String answer = activity.answerInput.getText().toString();
                SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS", 0).edit();
                editor.putString("SecurityAnswer", answer);
                // apply stores the answer in memory at once and writes it to disk asynchronously.
                editor.apply();
                // finishOnSave picks between returning to the caller and going on to the
                // hidden-video screen.
                if (activity.finishOnSave) {
                    activity.finish();
                } else {
                    activity.startActivity(new Intent(activity
                            .getApplicationContext(),
                            HiddenActivity_mini.class));
                    activity.finish();
                }
            } else {
                activity.answerInput.setError("Please enter answer");
                return false;
            }
            // True consumes the Done action once the answer is saved.
            return true;
        }
        return false;
    }
}
