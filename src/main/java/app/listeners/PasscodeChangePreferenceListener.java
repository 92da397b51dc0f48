/*
 * Handles the change-passcode preference. It checks "isLogin" in the "checkbox" preferences, which
 * defaults to false when absent. If a passcode is already set up, it stores "changepass" as true
 * and opens the passcode screen in change mode with the "ChangePasscode" extra. Otherwise it opens
 * the passcode screen plainly and shows a long toast asking the user to set a pin and security
 * question first.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

public class PasscodeChangePreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity_mini.SettingsFragment fragment;

    public PasscodeChangePreferenceListener(SettingActivity_mini.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SharedPreferences preferencess = fragment.
                getActivity().getSharedPreferences("checkbox", 0);
        boolean isLogin = preferencess.getBoolean("isLogin", false);
        if (isLogin == true) {
            SharedPreferences mPrefs = fragment.
                    getActivity().getSharedPreferences("MyPrefsFile",
                    0);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            mEditor.putBoolean("changepass", true);
            // commit is synchronous, so the flag is saved before PasscodeActivity_mini starts.
            mEditor.commit();
            Intent myintent = new Intent(fragment.
                    getActivity(),
                    PasscodeActivity_mini.class);
            myintent.putExtra("ChangePasscode", true);
            fragment.startActivity(myintent);
        } else if (isLogin == false) {
            PreferenceFragment settingsFragment = fragment;
            settingsFragment.startActivity(new Intent(settingsFragment.getActivity(), PasscodeActivity_mini.class));
            Toast.makeText(fragment.getActivity(), "First Set Pin Lock & Security Question", Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
