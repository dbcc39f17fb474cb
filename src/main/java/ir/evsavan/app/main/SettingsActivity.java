/*
 * Settings screen built from the settings XML: onCreate attaches click handling to the
 * notification switch, the about entry and the error-log entry, and onPreferenceClick dispatches
 * each by key to Pushe, AboutActivity or ErrorLogSender. While resumed, the activity also listens
 * to shared preference changes and refreshes the summary of a changed ListPreference with the
 * entry matching its new value.
 */
package ir.evsavan.app.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;

import co.ronash.pushe.Pushe;
import ir.evsavan.app.R;
import ir.brimerix.app.log.ErrorLogSender;

public class SettingsActivity extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private SwitchPreference notificationPref;

    private void updateListSummary(ListPreference listPreference, String value) {
        // findIndexOfValue gives -1 for a null or unknown value, which leaves the summary as it
        // was.
        int prefIndex = listPreference.findIndexOfValue(value);
        if (prefIndex >= 0) listPreference.setSummary(listPreference.getEntries()[prefIndex]);
    }

    private void onNotificationChecked(boolean isChecked) {
        Pushe.setNotificationsEnabled(this, isChecked);
    }

    @Override
    public void onBackPressed() {
        // Unlike AboutActivity, MAct is started without task flags, so it is stacked on whatever
        // remains in the task.
        super.onBackPressed();
        Intent i = new Intent(this, MAct.class);
        finish();
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // The cast needs the notification key to name a SwitchPreference in the XML, or onCreate
        // fails.
        notificationPref = (SwitchPreference) findPreference(getString(R.string.pref_key_notification));
        notificationPref.setOnPreferenceClickListener(this);
        Preference aboutPref = findPreference(getString(R.string.pref_key_about));
        aboutPref.setOnPreferenceClickListener(this);
        aboutPref.setSummary(String.format(getString(R.string.version), "1.0.4"));
        Preference prefError = findPreference(getString(R.string.pref_key_error_send));
        prefError.setOnPreferenceClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so summaries refresh only while
        // the screen is in front.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Each key is compared against the three resource keys; returning true reports every click
        // as handled.
        if (preference.getKey().equals(getString(R.string.pref_key_notification)))
            onNotificationChecked(notificationPref.isChecked());

        if (preference.getKey().equals(getString(R.string.pref_key_about)))
            startActivity(new Intent(this, AboutActivity.class));

        if (preference.getKey().equals(getString(R.string.pref_key_error_send)))
            ErrorLogSender.send(this, "Example Log");

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference pref = findPreference(key);

        if (pref instanceof ListPreference) {
            ListPreference listPref = (ListPreference) pref;
            updateListSummary(listPref, sharedPreferences.getString(listPref.getKey(), null));
        }
    }
}
