/*
 * Every method writes under one tag, and only when AppConfig.DEBUG is true. log and d take debug's
 * path, and e takes error's, so each pair differs only in name.
 */
package ir.brimerix.app.log;

import android.util.Log;

import ir.brimerix.app.AppConfig;

/**
 * The app's log: writes through android.util.Log when debugging, and nothing otherwise.
 */
public class Logger {

    private static final String TAG = "evsavan";

    public static void log(String message) {
        debug(message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null".
        if (AppConfig.DEBUG) Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        if (AppConfig.DEBUG) Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        if (AppConfig.DEBUG) Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        error(message);
    }

    public static void error(String message) {
        if (AppConfig.DEBUG) Log.e(TAG, String.valueOf(message));
    }
}
