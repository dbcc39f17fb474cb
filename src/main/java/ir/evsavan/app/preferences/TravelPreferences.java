/*
 * Wraps the "travel_preference" file as a string key-value store: getString returns an empty
 * string for a missing key, getAll returns every stored entry, and putString, remove and clear
 * each use their own editor with apply, updating memory at once and disk in the background.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class TravelPreferences {
    private SharedPreferences preferences;


    public TravelPreferences(Context context) {

        preferences = context.getSharedPreferences("travel_preference", Context.MODE_PRIVATE);

    }


    public String getString(String key) {

        return preferences.getString(key, "");

    }
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void putString(String key, String value) {
        preferences.edit()
                .putString(key, value)
                .apply();

    }
    public void clear() {
        preferences.edit()
                .clear()
                .apply();

    }
    public void remove(String key) {
        preferences.edit()
                .remove(key)
                .apply();

    }
}
