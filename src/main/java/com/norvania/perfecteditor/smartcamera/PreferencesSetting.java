/*
 * Shows the app's settings screen by putting one preference fragment into the activity's content
 * area. The fragment inflates the settings XML and sets the share and save format summaries from
 * static fields on HomeActivity. It wires click handlers: four pass the host activity to
 * FeedbackActivity helpers, and two switch a format between ".jpg" and ".png". Each switch writes
 * the new value to both the preference summary and the matching HomeActivity static field. The
 * fragment registers itself as a shared-preference change listener in onCreate and onResume, and
 * unregisters in onPause.
 */
package com.norvania.perfecteditor.smartcamera;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

public class PreferencesSetting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing into android.R.id.content makes the fragment fill the activity's own content
        // view, so no layout has to be set first.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MainSettingFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static class MainSettingFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        SharedPreferences preference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
            // The listener is registered here and registered again in onResume, so change
            // callbacks are wired as soon as the XML preferences exist.
            getPreferenceManager().getSharedPreferences().
                    registerOnSharedPreferenceChangeListener(this);

            // These summaries start the toggles below: each click reads the summary text, not the
            // static field, to decide the next value.
            findPreference("sharef").setSummary(HomeActivity.share_format);
            findPreference("savef").setSummary(HomeActivity.save_format);
            findPreference("shareus").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            FeedbackActivity.share(getActivity());
                            // Returning false reports the click as not handled, so the
                            // preference's default click behaviour still runs after the helper
                            // call.
                            return false;
                        }
                    });
            findPreference("rate").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            FeedbackActivity.rate(getActivity());
                            return false;
                        }
                    });
            findPreference("write_to_us").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            FeedbackActivity.feedback(getActivity());
                            return false;
                        }
                    });
            findPreference("moreapps").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            FeedbackActivity.moreapps(getActivity());
                            return false;
                        }
                    });
            // Toggles the share format between .jpg and .png
            findPreference("sharef").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // The comparison ignores case. With summary ".JPG", the first branch
                            // matches and sets summary and share_format to ".png", and the next
                            // click sets both back to ".jpg". Any other summary text matches
                            // neither branch, so the click changes nothing.
                            if (findPreference("sharef").getSummary().toString().
                                    equalsIgnoreCase(".jpg")) {
                                findPreference("sharef").setSummary(".png");
                                HomeActivity.share_format = ".png";
                            } else if (findPreference("sharef").getSummary().toString().
                                    equalsIgnoreCase(".png")) {
                                findPreference("sharef").setSummary(".jpg");
                                HomeActivity.share_format = ".jpg";
                            }
                            return false;
                        }
                    });
            // Toggles the save format between .jpg and .png
            findPreference("savef").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Same two-way switch for the save format. With summary ".png", the
                            // second branch sets the summary and HomeActivity.save_format to
                            // ".jpg".
                            if (findPreference("savef").getSummary().toString().
                                    equalsIgnoreCase(".jpg")) {
                                findPreference("savef").setSummary(".png");
                                HomeActivity.save_format = ".png";
                            } else if (findPreference("savef").getSummary().toString().
                                    equalsIgnoreCase(".png")) {
                                findPreference("savef").setSummary(".jpg");
                                HomeActivity.save_format = ".jpg";
                            }
                            return false;
                        }
                    });
        }

        @Override
        public void onResume() {
            super.onResume();
            // Paired with the unregister in onPause, so change callbacks arrive only while the
            // fragment is resumed.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        }

        protected boolean isValidFragment(String fragmentName) {
            // Returns true only for the fully qualified name of the outer PreferencesSetting
            // class; any other name, including null, gives false.
            return PreferencesSetting.class.getName().equals(fragmentName);
        }
    }
}
