package ir.evsavan.app.Utils.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import ir.evsavan.app.Utils.PrefsHelper;

/**
 * Puts the app's language ("fa" or "en", stored under pref_app_lang) into a context, so that its
 * strings, layout direction and digits follow the user's choice.
 */
public class FontContextWrapper {

    /** For attachBaseContext: a context in the stored language, "fa" when none is stored. */
    public static Context wrap(Context context) {
        return wrap(context, PrefsHelper.getInstance(context).getString("pref_app_lang", "fa"));
    }

    /** A context in the given language, for a screen about to start. */
    public static Context wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }
}
