/*
 * Walks the passcode screen through its flows: setting and confirming a new code and then choosing
 * a security question, unlocking with a right or wrong code, changing the code or the question
 * from settings, and recovering a forgotten code. The screens keep their state in the "MY_PREFS"
 * preferences, under Passcode, SecurityAnswer and SecurityQuestion, and each test reads those
 * back. VaultSteps helpers type codes with enter and drive dialogs with press, dialog and
 * dialogText.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VaultSteps.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.cylezo.playallvideos.cylezo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VaultPasscodeTest {
    /**
     * Preferences where the passcode and the security answer are stored.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0);

    /**
     * Leaves passcode 1234 and a colour question in place, as the unlock and recovery tests rely
     * on.
     */
    private void vaultSet() {
        VaultSteps.vaultSet(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setAndConfirmThenSecurityQuestion() {
        PasscodeActivity_mini screen = open(PasscodeActivity_mini.class, null);
        assertEquals("Enter A 4-Digit Password", screen.getSupportActionBar().getTitle());
        // The first launch shows an instruction dialog, which is dismissed before typing.
        press(DialogInterface.BUTTON_POSITIVE);
        // The five-digit entry still moves on to confirmation, and the later "1234" confirms it,
        // so only four digits count.
        enter(screen, "12345");
        assertEquals("Confirm Password", screen.getSupportActionBar().getTitle());
        enter(screen, "1235");
        assertEquals("Password Dose Not Match.", ShadowToast.getTextOfLatestToast());
        // A mismatch saves nothing.
        assertNull(prefs.getString("Passcode", null));
        enter(screen, "1234");
        assertEquals("1234", prefs.getString("Passcode", null));
        // Saving the code opens the security question screen and finishes the passcode screen.
        SecurityQuestionActivity_mini question = follow(screen, SecurityQuestionActivity_mini.class);
        assertTrue(screen.isFinishing());
        // Saving with an empty answer sets an error on the answer field.
        click(question.saveButton);
        assertEquals("Please enter answer", question.answerInput.getError().toString());
        ((Spinner) question.findViewById(R.id.spinner_security_question)).setSelection(3);
        idle();
        question.answerInput.setText("Rex");
        click(question.saveButton);
        assertEquals("Rex", prefs.getString("SecurityAnswer", null));
        // The saved spinner index, 3, can be read back through FileCopier.getSecurityQuestion.
        assertEquals(Integer.valueOf(3), app.music.FileCopier.getSecurityQuestion(question));
        // On the first-time flow, saving the question goes on into the vault.
        follow(question, HiddenActivity_mini.class);
    }

    @Test
    public void unlockRightAndWrong() {
        vaultSet();
        PasscodeActivity_mini screen = open(PasscodeActivity_mini.class, null);
        // Once a passcode exists, no instruction dialog is shown.
        assertNull(dialog());
        // A wrong code clears the input and starts no activity.
        enter(screen, "4321");
        assertEquals("Please Enter Right Password", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.answerText.getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        enter(screen, "1234");
        follow(screen, HiddenActivity_mini.class);
    }

    /**
     * Opens settings, finds the preference by key inside the fragment container, fires its click
     * listener and returns the passcode screen it starts.
     */
    private PasscodeActivity_mini fromSetting(String key) {
        SettingActivity_mini settings = open(SettingActivity_mini.class, null);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);
        Preference pref = fragment.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return follow(settings, PasscodeActivity_mini.class);
    }

    @Test
    public void changePasscodeFromSettings() {
        vaultSet();
        PasscodeActivity_mini screen = fromSetting("changepasscode");
        // Changing the code asks for the old one first. After it is accepted a dialog is
        // dismissed, and then the new code is entered and confirmed.
        assertEquals("Enter A Old Password", screen.getSupportActionBar().getTitle());
        enter(screen, "1234");
        press(DialogInterface.BUTTON_POSITIVE);
        enter(screen, "5678");
        assertEquals("Confirm Password", screen.getSupportActionBar().getTitle());
        enter(screen, "5678");
        assertEquals("5678", prefs.getString("Passcode", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changeSecurityQuestionFromSettings() {
        vaultSet();
        PasscodeActivity_mini screen = fromSetting("changesquestion");
        enter(screen, "1234");
        SecurityQuestionActivity_mini question = follow(screen, SecurityQuestionActivity_mini.class);
        ((Spinner) question.findViewById(R.id.spinner_security_question)).setSelection(1);
        idle();
        question.answerInput.setText("Paris");
        // The keyboard's done action saves the answer, just as the button does.
        question.answerInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Paris", prefs.getString("SecurityAnswer", null));
        assertEquals(1, prefs.getInt("SecurityQuestion", -1));
        // When reached from settings, saving finishes the screen without opening the vault.
        assertTrue(question.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(question).getNextStartedActivity());
    }

    @Test
    public void forgotPasscodeRightAndWrongAnswer() {
        vaultSet();
        PasscodeActivity_mini screen = open(PasscodeActivity_mini.class, null);
        click(screen.forgotPasswordText);
        ForgetPasscodeActivity_mini forgot = follow(screen, ForgetPasscodeActivity_mini.class);
        assertEquals("What is your favourite colour?", forgot.questionText.getText().toString());
        forgot.answerInput.setText("Red");
        // Submitting "Red" through the done action shows neither an error nor a dialog.
        forgot.answerInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertNull(forgot.answerInput.getError());
        assertNull(dialog());
        forgot.answerInput.setText("blue");
        // Submitting "blue" with the button shows the stored code in a dialog, and confirming it
        // finishes the screen.
        click(forgot.submitButton);
        assertEquals("Your Password is :1234", dialogText());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotWithoutQuestionShowsOnlyTheInstruction() {
        // Question index 0 counts as no question set.
        prefs.edit().putString("Passcode", "1234").putInt("SecurityQuestion", 0).commit();
        PasscodeActivity_mini screen = open(PasscodeActivity_mini.class, null);
        click(screen.forgotPasswordText);
        // Without a question, "forgot" shows only the instruction dialog and opens no recovery
        // screen.
        assertTrue(dialogText().startsWith("Enter a 4-digit Password"));
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
