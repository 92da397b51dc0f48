/*
 * Opens the app rating link from settings. It fires an ACTION_VIEW intent on AdConfig.rateUrl, so
 * whichever installed app handles that URL scheme shows it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import ads.listeners.AdConfig;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;

public class RateAppPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity_mini.SettingsFragment fragment;

    public RateAppPreferenceListener(SettingActivity_mini.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.rateUrl)));
        // True marks the click as handled.
        return true;
    }
}
