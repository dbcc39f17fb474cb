/*
 * Caches the country list as Locality id and title pairs in the single file
 * "my_countries_preference". saveCountries stores the count under the size key and each entry
 * under id and title keys with its index appended; loadCountries reads that count via getSize and
 * rebuilds the entries in order, returning an empty list when nothing was saved.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.R;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;

public class CountryPreferences {
    private Context context;
    private SharedPreferences preferences;

    public CountryPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("my_countries_preference", Context.MODE_PRIVATE);
    }

    public int getSize(){
        int size=preferences.getInt(context.getString(R.string.pref_countries_size), 0);
        Logger.log("countriesSize:"+size);
        return size;
    }

    public void saveCountries(ArrayList<Locality> countries) {
        // The size is written before the entries, each with its own editor and apply; a shorter
        // list leaves older higher-index entries in place, but they lie beyond the new size and
        // are never loaded.
        preferences.edit().putInt(context.getString(R.string.pref_countries_size), countries.size()).apply();
        for (int i = 0; i < countries.size(); i++) {
            Locality country = countries.get(i);
            preferences.edit()
                    .putString(context.getString(R.string.pref_countries_id) + i, country.getId())
                    .putString(context.getString(R.string.pref_countries_title) + i, country.getTitle())
                    .apply();
        }
    }

    public ArrayList<Locality> loadCountries() {
        ArrayList<Locality> countries = new ArrayList<>();
        int size = getSize();
        Logger.log("size:"+size);
        for (int i = 0; i < size; i++) {
            Locality country = new Locality();
            country.setId(preferences.getString(context.getString(R.string.pref_countries_id) + i, ""));
            country.setTitle(preferences.getString(context.getString(R.string.pref_countries_title) + i, ""));
            countries.add(country);
        }
        Logger.log("CountriesList:"+countries);
        return countries;
    }

}
