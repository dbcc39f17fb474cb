package ir.brimerix.app.log;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's log: the user picks the app (mail, messenger) that carries it.
 */
public class ErrorLogSender {

    /** The subject names the report; the text is the log LogManager keeps. */
    public static void send(Context context, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, LogManager.getInstance().getLog());
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
