/*
 * Resets the passcode from settings. It stores "changepass" as false in "MyPrefsFile" and then
 * opens the passcode screen with no extras.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

public class ResetPasscodePreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity_mini.SettingsFragment fragment;

    public ResetPasscodePreferenceListener(SettingActivity_mini.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SharedPreferences mPrefs = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("changepass", false);
        // commit writes synchronously before the activity starts, so the passcode screen sees the
        // cleared flag.
        mEditor.commit();
        fragment.startActivity(new Intent(fragment.getActivity(), PasscodeActivity_mini.class));
        return true;
    }
}
