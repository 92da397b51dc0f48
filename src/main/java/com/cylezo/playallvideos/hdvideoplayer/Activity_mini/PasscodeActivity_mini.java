/*
 * Shows a numeric keypad for entering a passcode, with digit, done, clear and forgot-password
 * controls each wired to its own listener object that is handed this activity. onCreate inflates
 * the layout, finds the views, loads the stored passcode through FileCopier, reads two boolean
 * intent extras into mode flags, and shows a non-cancelable instruction dialog when no passcode is
 * stored. The listeners receive this activity, so the public fields here are the state shared
 * between them: the typed text, the stored passcode and the mode flags.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;

import app.listeners.PasscodeDigit7ClickListener;
import app.listeners.PasscodeDigit8ClickListener;
import app.listeners.PasscodeDigit9ClickListener;
import app.listeners.PasscodeDigit0ClickListener;
import app.listeners.PasscodeSubmitClickListener;
import app.listeners.PasscodeClearClickListener;
import app.listeners.ForgotPasscodeClickListener;
import app.listeners.PasscodeDismissListener;
import app.listeners.PasscodeTextWatcher;
import app.listeners.PasscodeDigit1ClickListener;
import app.listeners.PasscodeDigit2Listener;
import app.listeners.PasscodeDigit3Listener;
import app.listeners.PasscodeDigit4Listener;
import app.listeners.PasscodeDigit5Listener;
import app.listeners.PasscodeDigit6Listener;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class PasscodeActivity_mini extends AppCompatActivity {

    /**
     * Shows the digits typed so far; it starts empty in onCreate and gets a PasscodeTextWatcher
     * attached there.
     */
    public TextView answerText;
    public TextView forgotPasswordText;
    public LinearLayout clearButton;
    public LinearLayout doneButton;
    /**
     * Taken from the "ChangePasscode" intent extra; when true, the toolbar title asks for the old
     * password.
     */
    public boolean changePasscodeMode = false;
    /**
     * Replaced in onCreate by FileCopier.getPasscode; a null result there is treated as "no
     * passcode stored yet" and brings up the setup title and dialog.
     */
    public String passcode = "";
    public String lastEnteredPasscode = null;
    /**
     * Taken from the "FromNewSetting" intent extra, and stays false when that extra is absent.
     */
    public boolean fromNewSetting = false;
    public LinearLayout button1;
    public LinearLayout button2;
    public LinearLayout button3;
    public LinearLayout button4;
    public LinearLayout button5;
    public LinearLayout button6;
    public LinearLayout button7;
    public LinearLayout button8;
    public LinearLayout button9;
    public LinearLayout button0;
    /**
     * Four, matching the 4-digit length that the setup title and dialog text ask for.
     */
    public Integer passcodeLength = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        Toolbar toolbar_passocode = (Toolbar) findViewById(R.id.toolbar_passocode);
        setSupportActionBar(toolbar_passocode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the lines below, because they call methods on the views it looks up;
        // done later, those calls would hit null fields.
        this.initViews();

        this.passcode = FileCopier.getPasscode(this);


        answerText.setText("");

        // The hasExtra guard leaves the field at its false default when the extra is missing.
        if(getIntent().hasExtra("ChangePasscode")) {
            this.changePasscodeMode = getIntent().getBooleanExtra("ChangePasscode", false);
        }

        if(getIntent().hasExtra("FromNewSetting")) {
            this.fromNewSetting = getIntent().getBooleanExtra("FromNewSetting", false);
        }

        // A null passcode means setup mode: the title asks for a new 4-digit password and an
        // instruction dialog explains the done button.
        if(passcode == null) {
            getSupportActionBar().setTitle("Enter A 4-Digit Password");


            MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
            builder.setTitle("Instruction");
            // Non-cancelable, so back or an outside tap can't close it; it closes only through OK,
            // which runs PasscodeDismissListener.
            builder.setCancelable(Boolean.FALSE);

            builder.setDescription("Enter a 4-digit Password, and press done button to continue. \n\n Once set up, you can enter the PIN code and press done button to unlock private space.");
            builder.setPositiveText("OK");
            builder.setStyle(Style.HEADER_WITH_TITLE);
            builder.setHeaderColor(R.color.colorAccent);
            PasscodeDismissListener dismissListener = new PasscodeDismissListener(this);
            builder.onPositive(dismissListener);
            builder.show();
        }

        // Checked after the null branch, so if no passcode is stored and ChangePasscode is true,
        // the title ends as "Enter A Old Password".
        if(changePasscodeMode) {
            getSupportActionBar().setTitle("Enter A Old Password");
        }

// Add listeners
        answerText.addTextChangedListener(new PasscodeTextWatcher(this));

        //calculator
        button1.setOnClickListener(new PasscodeDigit1ClickListener(this));
        button2.setOnClickListener(new PasscodeDigit2Listener(this));
        button3.setOnClickListener(new PasscodeDigit3Listener(this));
        button4.setOnClickListener(new PasscodeDigit4Listener(this));
        button5.setOnClickListener(new PasscodeDigit5Listener(this));
        button6.setOnClickListener(new PasscodeDigit6Listener(this));
        button7.setOnClickListener(new PasscodeDigit7ClickListener(this));
        button8.setOnClickListener(new PasscodeDigit8ClickListener(this));
        button9.setOnClickListener(new PasscodeDigit9ClickListener(this));
        button0.setOnClickListener(new PasscodeDigit0ClickListener(this));
        // Done and clear get their own listeners; like the digit keys, each is handed this
        // activity so it can reach the shared fields.
        doneButton.setOnClickListener(new PasscodeSubmitClickListener(this));
        clearButton.setOnClickListener(new PasscodeClearClickListener(this));

        forgotPasswordText.setOnClickListener(new ForgotPasscodeClickListener(this));
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the normal back handling; returning true marks the
        // navigation as handled.
        onBackPressed();

        return true;
    }


    /**
     * Must be called after setContentView, since findViewById searches the inflated layout; each
     * view is cast to the declared type, so the layout must use those view types for these ids.
     */
    public void initViews() {
        answerText = (TextView) findViewById(R.id.txt_answer);
        forgotPasswordText = (TextView) findViewById(R.id.txtForgetPassword);

        //calculator
        button1 = (LinearLayout) findViewById(R.id.btn_calc_1);
        button2 = (LinearLayout) findViewById(R.id.btn_calc_2);
        button3 = (LinearLayout) findViewById(R.id.btn_calc_3);
        button4 = (LinearLayout) findViewById(R.id.btn_calc_4);
        button5 = (LinearLayout) findViewById(R.id.btn_calc_5);
        button6 = (LinearLayout) findViewById(R.id.btn_calc_6);
        button7 = (LinearLayout) findViewById(R.id.btn_calc_7);
        button8 = (LinearLayout) findViewById(R.id.btn_calc_8);
        button9 = (LinearLayout) findViewById(R.id.btn_calc_9);
        button0 = (LinearLayout) findViewById(R.id.btn_calc_0);
        doneButton = (LinearLayout) findViewById(R.id.btn_calc_done);
        clearButton = (LinearLayout) findViewById(R.id.btn_calc_clear);


    }
}
