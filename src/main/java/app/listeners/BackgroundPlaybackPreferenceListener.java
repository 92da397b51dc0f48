/*
 * Toggles the background playback setting when its switch preference changes. It decides the new
 * state from the switch's current checked state, not from the value passed in. It stores the
 * result under "checkbgplayer" through the settings fragment and then flips the switch to match.
 */
package app.listeners;

import android.preference.Preference;
import android.preference.SwitchPreference;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

public class BackgroundPlaybackPreferenceListener implements
        Preference.OnPreferenceChangeListener {
    public final SettingActivity_mini.SettingsFragment fragment;
    public final SwitchPreference preference;

    public BackgroundPlaybackPreferenceListener(SettingActivity_mini.SettingsFragment fragment, SwitchPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    public boolean onPreferenceChange(Preference paramAnonymousPreference,
                                      Object paramAnonymousObject) {
        // A checked switch means playback is being turned off, so false is saved and the switch is
        // unchecked. The else branch turns it on and shows a short toast, since 0 is
        // Toast.LENGTH_SHORT.
        if (preference.isChecked()) {
            fragment.saveBoolean("checkbgplayer", false);
            preference.setChecked(false);
        } else {
            fragment.saveBoolean("checkbgplayer", true);
            Toast.makeText(fragment.getActivity(), "Background Playback Enabled", 0).show();
            preference.setChecked(true);
        }
        // Returning true tells the framework to accept the change.
        return true;
    }
}
