/*
 * Wraps an AlertDialog.Builder, passing on the title and one positive button; show builds and
 * shows the AlertDialog.
 */
package ir.evsavan.iosdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A titled dialog with one action button, built through Builder and shown at once.
 */
public class IOSDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Each call builds a new AlertDialog, shows it and returns it.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
