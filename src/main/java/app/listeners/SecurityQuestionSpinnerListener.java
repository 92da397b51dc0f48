/*
 * Saves the chosen security question's position through FileCopier each time the spinner's
 * selection changes.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.music.FileCopier;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SecurityQuestionActivity_mini;

public class SecurityQuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SecurityQuestionActivity_mini activity;

    public SecurityQuestionSpinnerListener(SecurityQuestionActivity_mini activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
        // The adapter position is stored as the question index, so the first entry is saved as 0.
        FileCopier.saveQuestionIndex(activity
                .getApplicationContext(), position);
    }

    /**
     * Called when the selection disappears, for example when the adapter empties.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        FileCopier.saveQuestionIndex(activity
                .getApplicationContext(), (Integer) null);
    }
}
