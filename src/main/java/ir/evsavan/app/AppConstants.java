package ir.evsavan.app;

/**
 * App-wide values. The location starts at Tehran, the default city, and is replaced by the
 * device's last known location once a screen reads it.
 */
public class AppConstants {

    public static double latitude = 35.6892;
    public static double longitude = 51.3890;

    /** The text the map search starts from; it is the default city's name. */
    public static String defaultText = "\u062a\u0647\u0631\u0627\u0646";

    /** Preference key of the chosen text size index, which sets how much of a card text shows. */
    public static final String screenSizeTypePrefix = "pref_screen_size_type";
}
