package ir.evsavan.app.Utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /** Lets the user pick an app to share the text with; the title is the subject and the picker's title. */
    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
