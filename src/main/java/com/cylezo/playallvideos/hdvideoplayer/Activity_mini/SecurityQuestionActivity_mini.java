/*
 * Sets up the toolbar with an up arrow and fills the spinner from the security_questions array. It
 * hands this activity to three listeners, on the spinner, the answer field and the save button.
 * The views and the finishOnSave flag are public fields, and all of them are assigned before the
 * first listener is attached.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylezo.playallvideos.cylezo.R;

import app.listeners.SecurityAnswerClickListener;
import app.listeners.SecurityAnswerEditorListener;
import app.listeners.SecurityQuestionSpinnerListener;

/**
 * Security question setup: the spinner stores the chosen question's index, and the answer is
 * stored by the save button or the keyboard's Done action. Opened with the "FromSetting" extra it
 * just finishes after saving; otherwise it goes on to the hidden videos.
 */
public class SecurityQuestionActivity_mini extends AppCompatActivity {

    public Spinner questionSpinner;
    public EditText answerInput;
    public Button saveButton;
    /**
     * Stays false unless the opening intent carries FromSetting as true.
     */
    public boolean finishOnSave = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        Toolbar toolbar = findViewById(R.id.toolbar_security_question);
        setSupportActionBar(toolbar);
        // Relies on the toolbar installed just above by setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.security_question_title);

        finishOnSave = getIntent().getBooleanExtra("FromSetting", false);

        questionSpinner = findViewById(R.id.spinner_security_question);
        answerInput = findViewById(R.id.edt_security_answer);
        saveButton = findViewById(R.id.btn_security_save);

        ArrayAdapter<CharSequence> questions = ArrayAdapter.createFromResource(this, R.array.security_questions, android.R.layout.simple_spinner_item);
        questions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(questions);
        // Spinner reports its initial selection, position 0, to this listener after layout, so the
        // listener runs even when the user never opens the list.
        questionSpinner.setOnItemSelectedListener(new SecurityQuestionSpinnerListener(this));

        answerInput.setOnEditorActionListener(new SecurityAnswerEditorListener(this));
        saveButton.setOnClickListener(new SecurityAnswerClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
