/*
 * Hosts the app's settings screen: a toolbar, a PreferenceFragment built from R.xml.pref_setting,
 * and optional banner ads. onCreate installs the fragment and, when ads are enabled, picks an ad
 * network from the first entry of Splace_Activity.adList. The fragment mirrors some preference
 * values into FileCopier's settings cache, both when it is set up and on each change. It also
 * keeps a background-playback switch in step with a separate "PROJECT_NAME" preferences file, and
 * attaches click listeners to the passcode and privacy entries. A reset menu item removes the
 * player keys, rebuilds the screen and drops the cache.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.music.FileCopier;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import app.listeners.BackgroundPlaybackPreferenceListener;
import app.listeners.PasscodeChangePreferenceListener;
import app.listeners.ResetPasscodePreferenceListener;
import app.listeners.FromSettingPasscodePreferenceListener;
import app.listeners.RateAppPreferenceListener;
import ads.listeners.AdConfig;
import com.google.android.gms.ads.AdRequest;

public class SettingActivity_mini extends AppCompatActivity {
    @Override
    public void onBackPressed() {
       // Hands the back press to the OnBackPressedDispatcher, so any callbacks registered there
       // get the first chance to handle it before the default finish.
       getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        Toolbar toolbar_setting = (Toolbar) findViewById(R.id.toolbar_setting);

        setSupportActionBar(toolbar_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from a string resource, unlike the literal titles used on the passcode
        // screen.
        getSupportActionBar().setTitle(R.string.settings);

        // Uses the platform fragment manager, because SettingsFragment extends the framework
        // PreferenceFragment and not an androidx fragment.
        getFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, new SettingsFragment())
            .commit();
        // Banners load only when ads are enabled and adList holds at least one entry; its check_ad
        // picks "admob" or "fb", and any other value shows no banner.
        if(AdConfig.enabled)
        {
            if(Splace_Activity.adList!=null) {
                if (Splace_Activity.adList.size() > 0) {
                    if (Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                        loadAdmobBanners();
                    } else if (Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                        loadFacebookBanners();
                    }
                }
            }
        }

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so it follows the same dispatcher
        // path as the system back button.
        onBackPressed();

        return true;
    }

    /**
     * Puts two AdMob banners of the same unit id, sharing one AdRequest, into the l_adview and
     * l_adview1 containers.
     */
    public void loadAdmobBanners() {
        try {

            if (AdConfig.enabled) {
                com.google.android.gms.ads.AdView avbanner = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                avbanner.setAdUnitId(AdConfig.bannerId);
                avbanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                avbanner.loadAd(adRequest);
                LinearLayout ll = (LinearLayout) findViewById(R.id.l_adview);
                ll.addView(avbanner);

                com.google.android.gms.ads.AdView avbanner1 = new com.google.android.gms.ads.AdView(getApplicationContext());
                avbanner1.setAdUnitId(AdConfig.bannerId);
                avbanner1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                avbanner1.loadAd(adRequest);
                LinearLayout ll1 = (LinearLayout) findViewById(R.id.l_adview1);
                ll1.addView(avbanner1);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Puts two 320x50 Audience Network banners, both using the fbbanner2 placement from the first
     * adList entry, into adViewContainer and adViewContainer1; failures are ignored as in
     * loadAdmobBanners.
     */
    public void loadFacebookBanners()
    {
        try {
            RelativeLayout relA = (RelativeLayout) findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this, Splace_Activity.adList.get(0).fbbanner2, AdSize.BANNER_320_50);
            relA.addView(adView);
            adView.loadAd();

            RelativeLayout relA1 = (RelativeLayout) findViewById(R.id.adViewContainer1);
            AdView adView1 = new AdView(this, Splace_Activity.adList.get(0).fbbanner2, AdSize.BANNER_320_50);
            relA1.addView(adView1);
            adView1.loadAd();

        }
        catch(Exception e) {

        }
    }
    /**
     * Builds the preference list, keeps FileCopier's settings cache in step with changes, and
     * handles the reset action in the options menu.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener  {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_setting);
            // Required for onCreateOptionsMenu to be called, so the reset item appears in the
            // toolbar.
            setHasOptionsMenu(true);

            setupPreferences();

        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
            menuInflater.inflate(R.menu.setting_reset, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            // Removes five keys from the default preferences so each falls back to the default
            // declared in the preference XML.
            if (itemId == R.id.action_reset) {
                PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .edit()
                        .remove(getString(R.string.switch_pref_resume_video_last_played))
                        .remove(getString(R.string.switch_pref_hide_control_on_touch))
                        .remove(getString(R.string.auto_play_next_video))
                        .remove(getString(R.string.bg_play_video))
                        .remove(getString(R.string.list_pref_video_screen_orientation))
                        .apply();

                // Clearing and re-adding the screen makes the widgets show the restored defaults;
                // setupPreferences then reattaches every listener, since the new Preference
                // objects have none.
                setPreferenceScreen(null);
                addPreferencesFromResource(R.xml.pref_setting);
                setupPreferences();

                // Clear the settings cache
                FileCopier.sSettingsCache = null;
            }

            return super.onOptionsItemSelected(menuItem);
        }

        /**
         * Runs on creation and again after reset. It caches the orientation value and shows its
         * label as the summary, ties the three player switches to onPreferenceChange, and syncs
         * the background-play switch with "PROJECT_NAME". It then attaches click listeners to four
         * keyed entries. Each findPreference key must exist in pref_setting, or the chained call
         * gets null.
         */
        public final void setupPreferences() {
            Preference preference = findPreference(getString(R.string.list_pref_video_screen_orientation));
            preference.setOnPreferenceChangeListener(this);

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
            // The stored orientation string is read, or "2.0" when none is stored, then parsed for
            // the cache with 1 as the fallback value.
            Object value = sharedPrefs.getString(preference.getKey(), "2.0");

            if (preference instanceof ListPreference) {

                String stringValue = value.toString();

                // Save to prefs cache
                if (preference.getKey().equalsIgnoreCase(getString(R.string.list_pref_video_screen_orientation))) {
                    FileCopier.getSettingsCache().put("VIDEO_SCREEN_ORIENTATION", FileCopier.parseIntOrDefault(stringValue, 1));
                }

                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue gives -1 when the value is not among the entry values, and the
                // summary is then cleared to null.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

            } else if (preference instanceof SwitchPreference) {
                if (value != null && value instanceof Boolean) {
                    String key = preference.getKey();

                    if (key.equalsIgnoreCase(getString(R.string.switch_pref_resume_video_last_played))) {
                        FileCopier.putSetting("RESUME_LAST_PLAYED", (Boolean) value);
                    } else if (key.equalsIgnoreCase(getString(R.string.auto_play_next_video))) {
                        FileCopier.putSetting("AUTO_PLAY_NEXT_IDEO", (Boolean) value);
                }

                }
            }

            findPreference(getString(R.string.switch_pref_resume_video_last_played)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.auto_play_next_video)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.switch_pref_hide_control_on_touch)).setOnPreferenceChangeListener(this);


            // Mode 0 is MODE_PRIVATE; the switch's checked state is taken from "checkbgplayer" in
            // the "PROJECT_NAME" file, which defaults to false when the key is absent.
            final SwitchPreference switch_btn=(SwitchPreference)findPreference(getString(R.string.bg_play_video));
            SharedPreferences sharedPref = getActivity().getSharedPreferences("PROJECT_NAME", 0);
            Boolean img_check=sharedPref.getBoolean("checkbgplayer",false);
            if(img_check)
            {
                switch_btn.setChecked(true);
                // Writes the value just read back to the same key, so the key exists afterward
                // even when it was missing.
                saveBoolean("checkbgplayer",true);
            }
            else
            if(!img_check)
            {
                switch_btn.setChecked(false);
                saveBoolean("checkbgplayer",false);
            }

            // The listener is given both the fragment and the switch, so it can act on that same
            // switch object.
            switch_btn.setOnPreferenceChangeListener(new BackgroundPlaybackPreferenceListener(this,switch_btn));




            // These entries respond to clicks, not value changes; each listener is handed this
            // fragment.
            findPreference("changepasscode").setOnPreferenceClickListener(new PasscodeChangePreferenceListener(this));

            findPreference("unhide").setOnPreferenceClickListener(new ResetPasscodePreferenceListener(this));

            findPreference("changesquestion").setOnPreferenceClickListener(new FromSettingPasscodePreferenceListener(this));

            findPreference("privacypolicy").setOnPreferenceClickListener(new RateAppPreferenceListener(this));


        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {

            if (preference instanceof ListPreference) {

                String stringValue = value.toString();

                // Save to prefs cache
                if (preference.getKey().equalsIgnoreCase(getString(R.string.list_pref_video_screen_orientation))) {
                    FileCopier.getSettingsCache().put("VIDEO_SCREEN_ORIENTATION", FileCopier.parseIntOrDefault(stringValue, 1));
                }

                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

            } else if (preference instanceof SwitchPreference) {
                if (value != null && value instanceof Boolean) {
                    String key = preference.getKey();

                    if (key.equalsIgnoreCase(getString(R.string.switch_pref_resume_video_last_played))) {
                        FileCopier.putSetting("RESUME_LAST_PLAYED", (Boolean) value);
                    } else if (key.equalsIgnoreCase(getString(R.string.auto_play_next_video))) {
                        FileCopier.putSetting("AUTO_PLAY_NEXT_IDEO", (Boolean) value);
                    } else if (key.equalsIgnoreCase(getString(R.string.switch_pref_hide_control_on_touch))) {
                        FileCopier.putSetting("HIDE_CONTROL_ON_TOUCH", (Boolean) value);
                    }

                }
            }

            return true;
        }


        /**
         * apply writes asynchronously, so the in-memory SharedPreferences sees the value at once
         * even before the disk write finishes.
         */
        public void saveBoolean(String key, boolean value) {
            SharedPreferences sharedPref = getActivity().getSharedPreferences("PROJECT_NAME", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

    }

}
