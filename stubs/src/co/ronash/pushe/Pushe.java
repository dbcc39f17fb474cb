package co.ronash.pushe;

import android.content.Context;

/**
 * Stand-in for the Pushe push-notification service, which can't be had here: initializing it only
 * registers this app for the rest of the run; no notification ever arrives. The app's settings
 * switch turns its notifications on and off (setNotificationsEnabled, a plain name chosen here in
 * the style of the members above, not the library's); the choice is kept for the rest of the run.
 */
public class Pushe {
    private static boolean initialized;
    private static boolean notificationsEnabled = true;

    public static boolean isPusheInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context, boolean showDialog) {
        initialized = true;
    }

    public static void setNotificationsEnabled(Context context, boolean enabled) {
        notificationsEnabled = enabled;
    }
}
