/*
 * Thin wrapper over the private SharedPreferences file "pref_asro". getInstance returns a new
 * wrapper on each call, and all of them share that file. Puts use apply, which updates the
 * in-memory values at once and writes to disk in the background.
 */
package ir.evsavan.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private SharedPreferences prefs;

    private PrefsHelper(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences("pref_asro", Context.MODE_PRIVATE);
        }
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public void putInt2(String key, int value) {
        // Each put opens its own editor, so consecutive writes are not grouped.
        prefs.edit().putInt(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        if (prefs == null) {
            return defValue;
        }
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (prefs == null) {
            return defValue;
        }
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean(key, defValue);
    }


}
