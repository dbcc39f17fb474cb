/*
 * Saves and restores a list of Locality id and title pairs in a SharedPreferences file per city
 * name, using a size key plus id and title keys suffixed with each index. saveCities writes the
 * size and then each entry, and loadCities reads the size through getSize and rebuilds new
 * Locality objects in the same order.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.R;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CityPreferences {
    private Context context;
    private SharedPreferences preferences;

    public CityPreferences(Context context, String cityName) {
        this.context = context;
        // For city name "x" the file is "my_cities_preference_x", so lists saved under different
        // names never overlap.
        preferences = this.context.getSharedPreferences("my_cities_preference_"+cityName, Context.MODE_PRIVATE);
        Logger.log("CitiesPreferenceTools cityName:"+cityName);
    }

    public int getSize(){
        int size=preferences.getInt(context.getString(R.string.pref_cities_size), 0);
        Logger.log("citiesSize:"+size);
        return size;
    }

    public void saveCities(ArrayList<Locality> cities) {
        preferences.edit().putInt(context.getString(R.string.pref_cities_size), cities.size()).apply();
        for (int i = 0; i < cities.size(); i++) {
            Locality city = cities.get(i);
            preferences.edit()
                    .putString(context.getString(R.string.pref_cities_id) + i, city.getId())
                    .putString(context.getString(R.string.pref_cities_title) + i, city.getTitle())
                    .apply();
        }
    }

    public List<Locality> loadCities() {
        List<Locality> cities = new ArrayList<>();
        int size = getSize();
        Logger.log("size:"+size);
        for (int i = 0; i < size; i++) {
            Locality city = new Locality();
            // Ids are kept as strings; missing keys read back as empty strings.
            city.setId(preferences.getString(context.getString(R.string.pref_cities_id) + i, ""));
            city.setTitle(preferences.getString(context.getString(R.string.pref_cities_title) + i, ""));
            cities.add(city);
        }
        Logger.log("CitiesList:"+cities);
        return cities;
    }


}
