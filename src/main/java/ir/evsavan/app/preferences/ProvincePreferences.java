/*
 * Keeps a list of provinces as Locality id and title pairs in a SharedPreferences file per country
 * name, so each country's provinces are cached apart from the others. saveProvinces records the
 * count under the size key and each entry under index-suffixed id and title keys; loadProvinces
 * reads the count through getSize and rebuilds entries in saved order.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.Models.Locality;
import ir.evsavan.app.R;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProvincePreferences {
    private Context context;
    private SharedPreferences preferences;

    public ProvincePreferences(Context context, String countryName) {
        this.context = context;
        // For country name "x" the file is "my_provinces_preference_x".
        preferences = this.context.getSharedPreferences("my_provinces_preference_"+countryName, Context.MODE_PRIVATE);
        Logger.log("ProvincesPreferenceTools countryName:"+countryName);
    }

    public int getSize(){
        int size=preferences.getInt(context.getString(R.string.pref_provinces_size), 0);
        Logger.log("provincesSize:"+size);
        return size;
    }

    public void saveProvinces(ArrayList<Locality> provinces) {
        // A shorter list overwrites only the first indices and the size; older entries above it
        // stay but are no longer read.
        preferences.edit().putInt(context.getString(R.string.pref_provinces_size), provinces.size()).apply();
        for (int i = 0; i < provinces.size(); i++) {
            Locality province = provinces.get(i);
            preferences.edit()
                    .putString(context.getString(R.string.pref_provinces_id) + i, province.getId())
                    .putString(context.getString(R.string.pref_provinces_title) + i, province.getTitle())
                    .apply();
        }
    }

    public List<Locality> loadProvinces() {
        List<Locality> provinces = new ArrayList<>();
        int size = getSize();
        Logger.log("size:"+size);
        for (int i = 0; i < size; i++) {
            Locality province = new Locality();
            // Missing id or title keys read back as empty strings.
            province.setId(preferences.getString(context.getString(R.string.pref_provinces_id) + i, ""));
            province.setTitle(preferences.getString(context.getString(R.string.pref_provinces_title) + i, ""));
            provinces.add(province);
        }
        Logger.log("ProvincesList:"+provinces);
        return provinces;
    }

}
