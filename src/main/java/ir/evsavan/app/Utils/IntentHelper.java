/*
 * Builds and starts view, web and dial intents, using the Context given at construction for string
 * resources, the package manager and startActivity. Resource-based URIs come from string resources
 * used as format strings with an id filled in. The app-specific intent falls back to a web URL
 * when its package is missing.
 */
package ir.evsavan.app.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import ir.evsavan.app.R;
import ir.brimerix.app.log.Logger;

public class IntentHelper {

    private Context context;

    private IntentHelper() {
        super();
        throw new UnsupportedOperationException("This class cannot be instantiated, and its methods must be called directly.");
    }

    public IntentHelper(Context context) {
        this.context = context;
    }


    /**
     * Throws NameNotFoundException when no package with the id held in the given string resource
     * is installed. The returned info is discarded.
     */
    private void ensurePackageInstalled(int app) throws PackageManager.NameNotFoundException {
        String packageId = context.getString(app);
        PackageManager pm = context.getPackageManager();
        pm.getPackageInfo(packageId, 0);
    }

    public Intent createViewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);

    }

    public Uri buildUri(int uriBase, String id) {
        // The resource is a format string, so the id fills its placeholder before parsing.
        String path = context.getString(uriBase, id);
        return Uri.parse(path);
    }

    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // NEW_TASK lets a non-activity context start the activity. If no app handles the URL,
            // nothing happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public Intent buildViewIntent(int uriBase, String id) {
        Uri uri = buildUri(uriBase, id);
        return createViewIntent(uri);
    }

    public Intent createInstagramIntent(String id) {
        try {
            ensurePackageInstalled(R.string.id_instagram_app);
            Intent intent = buildViewIntent(R.string.uri_instagram_app, id);
            intent.setPackage(context.getString(R.string.id_instagram_app));
            return intent;
        } catch (Exception exception) {
            // Any exception, not only a missing package, selects the website URI built from the
            // same id.
            return buildViewIntent(R.string.url_instagram_website, id);
        }
    }

    public void dialPhone(String phoneNumber) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // A null number throws NullPointerException, which is not caught here. ACTION_DIAL
            // only opens the dialer, and only when some activity resolves the intent.
            String uri = "tel:" + Uri.encode(phoneNumber.trim());
            callIntent.setData(Uri.parse(uri));
            if (callIntent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Logger.log("Call failed");
        }
    }


}
