package co.ronash.pushe;

import android.content.Context;

/**
 * Stand-in for the Pushe push-notification service, which can't be had here: initializing it only
 * registers this app for the rest of the run; no notification ever arrives.
 */
public class Pushe {
    private static boolean initialized;

    public static boolean isPusheInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context, boolean showDialog) {
        initialized = true;
    }
}
