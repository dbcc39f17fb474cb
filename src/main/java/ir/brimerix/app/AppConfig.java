package ir.brimerix.app;

/**
 * The app's build settings.
 */
public class AppConfig {

    /** Debug builds log through android.util.Log and show raw server errors. */
    public static final boolean DEBUG = false;

    /** The base URL of the app's REST server; a run here points it at the server in stubs/. */
    public static String baseUrl = "https://testapi.example";
}
