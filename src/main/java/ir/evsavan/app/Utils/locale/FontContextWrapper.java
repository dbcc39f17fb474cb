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

    /**
     * Sets the language on the context's own resources as well, so a screen that stays open
     * shows it too; the returned context carries it for a screen about to start.
     */
    @SuppressWarnings("deprecation")
    public static Context wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
