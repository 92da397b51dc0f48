package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;

import app.listeners.ForgetPasscodeClickListener;
import app.listeners.ForgetPasscodeEditorListener;

/**
 * Passcode recovery: shows the stored security question and checks the typed answer, through the
 * submit button or the keyboard's Done action; a right answer shows the passcode.
 */
public class ForgetPasscodeActivity_mini extends AppCompatActivity {

    public TextView questionText;
    public EditText answerInput;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passcode);
        Toolbar toolbar = findViewById(R.id.toolbar_forget_passcode);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.forget_passcode_title);

        questionText = findViewById(R.id.txt_security_question);
        answerInput = findViewById(R.id.edt_forget_answer);
        submitButton = findViewById(R.id.btn_forget_submit);

        // Only opened when a question index is stored (ForgotPasscodeClickListener checks it).
        String[] questions = getResources().getStringArray(R.array.security_questions);
        questionText.setText(questions[FileCopier.getSecurityQuestion(this)]);

        answerInput.setOnEditorActionListener(new ForgetPasscodeEditorListener(this));
        submitButton.setOnClickListener(new ForgetPasscodeClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
