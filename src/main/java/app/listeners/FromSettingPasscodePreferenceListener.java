/*
 * Opens the passcode screen from settings in new-passcode mode. First it writes "changepass" as
 * false to "MyPrefsFile", then it starts PasscodeActivity_mini with the "FromNewSetting" extra
 * set.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

public class FromSettingPasscodePreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity_mini.SettingsFragment fragment;

    public FromSettingPasscodePreferenceListener(SettingActivity_mini.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SharedPreferences mPrefs = fragment.getActivity().getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("changepass", false);
        // commit writes synchronously, so the flag is stored before the passcode screen starts and
        // reads it.
        mEditor.commit();
        Intent intent2 = new Intent(fragment.getActivity(),
                PasscodeActivity_mini.class);
        intent2.putExtra("FromNewSetting", true);
        fragment.startActivity(intent2);
        // True marks the click as handled.
        return true;
    }
}
