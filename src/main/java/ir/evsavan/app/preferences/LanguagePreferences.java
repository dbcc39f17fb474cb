/*
 * Caches the language list in the "my_languages_preference" file as int ids and titles keyed by
 * index, with a size key giving the count. saveLanguages writes the size then each entry;
 * loadLanguages reads the size via getSize and builds a new DataGetLanguagesUtilities for each
 * index, setting its id and title fields directly.
 */
package ir.evsavan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ir.evsavan.app.Models.newModels.utilities.getLanguages.DataGetLanguagesUtilities;
import ir.evsavan.app.R;
import ir.brimerix.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LanguagePreferences {
    private Context context;
    private SharedPreferences preferences;

    public LanguagePreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("my_languages_preference", Context.MODE_PRIVATE);
    }

    public int getSize(){
        int size=preferences.getInt(context.getString(R.string.pref_languages_size), 0);
        Logger.log("languagesSize:"+size);
        return size;
    }

    public void saveLanguages(List<DataGetLanguagesUtilities> languages) {
        // The count goes in first; each entry then gets its own editor and apply.
        preferences.edit().putInt(context.getString(R.string.pref_languages_size), languages.size()).apply();
        for (int i = 0; i < languages.size(); i++) {
            DataGetLanguagesUtilities language = languages.get(i);
            // A null title is saved as "-", so a loaded title is "-" for that case and an empty
            // string only when the key is missing.
            preferences.edit()
                    .putInt(context.getString(R.string.pref_languages_id) + i, language.id)
                    .putString(context.getString(R.string.pref_languages_title) + i,language.title != null ? language.title : "-")
                    .apply();
        }
    }

    public List<DataGetLanguagesUtilities> loadLanguages() {
        List<DataGetLanguagesUtilities> languages = new ArrayList<>();
        int size = getSize();
        Logger.log("size:"+size);
        for (int i = 0; i < size; i++) {
            DataGetLanguagesUtilities language = new DataGetLanguagesUtilities();
            // Missing ids read back as 0.
            language.id=(preferences.getInt(context.getString(R.string.pref_languages_id) + i, 0));
            language.title=(preferences.getString(context.getString(R.string.pref_languages_title) + i, ""));
            languages.add(language);
        }
        Logger.log("LanguagesList:"+languages);
        return languages;
    }

}
