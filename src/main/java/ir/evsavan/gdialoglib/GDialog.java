/*
 * Shows a dialog built from DialogBuilder's values. show creates a GDialog, whose constructor
 * inflates gdialog_layout and applies the colours, icon, texts and listeners, then shows it. A
 * null or empty text hides its view, buttons included. Both buttons close the dialog first and
 * then call their listener, if one was set.
 */
package ir.evsavan.gdialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavan.app.R;

/**
 * A dialog with an icon on a coloured header, a title, a message and two buttons. Pressing a
 * button closes the dialog and calls back that button's listener.
 */
public class GDialog extends Dialog {

    GDialog(DialogBuilder builder) {
        super(builder.activity);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gdialog_layout);
        setCancelable(builder.cancelable);
        findViewById(R.id.gdialog_header).setBackgroundColor(builder.backgroundColor);
        ImageView icon = (ImageView) findViewById(R.id.gdialog_icon);
        // An icon of 0, the builder's default, hides the icon view.
        if (builder.icon != 0) {
            icon.setImageResource(builder.icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        setText(R.id.gdialog_title, builder.title);
        setText(R.id.gdialog_message, builder.message);
        // Only the positive button gets the accent colour; the negative one keeps the layout's
        // look.
        Button positive = bind(R.id.gdialog_positive, builder.positiveText, builder.onPositive);
        positive.setBackgroundColor(builder.accentColor);
        bind(R.id.gdialog_negative, builder.negativeText, builder.onNegative);
    }

    /**
     * Null or empty text hides the view instead of showing it blank.
     */
    private void setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    private Button bind(int id, String text, final DialogClickListener listener) {
        Button button = (Button) findViewById(id);
        // The same hiding rule applies, so a button without text is not shown.
        setText(id, text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs.
                dismiss();
                // A button with no listener just closes the dialog.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        return button;
    }

    /**
     * Collects the dialog's texts, colours and listeners; show() builds and shows it.
     */
    public static class DialogBuilder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Default positive button background.
         */
        private int accentColor = Color.parseColor("#FF4081");
        private int backgroundColor = Color.DKGRAY;
        private int icon;
        /**
         * Passed to Dialog.setCancelable; defaults to true.
         */
        private boolean cancelable = true;
        private DialogClickListener onPositive;
        private DialogClickListener onNegative;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Background of the positive button, as "#RRGGBB".
         */
        public DialogBuilder setAccentColor(String color) {
            // Parsed at once, so a string Color.parseColor can't read throws
            // IllegalArgumentException here.
            this.accentColor = Color.parseColor(color);
            return this;
        }

        /**
         * Background of the header behind the icon.
         */
        public DialogBuilder setBackgroundColor(int color) {
            // Used for the header view.
            this.backgroundColor = color;
            return this;
        }

        public DialogBuilder setIcon(int drawableRes) {
            this.icon = drawableRes;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder onPositiveClicked(DialogClickListener listener) {
            this.onPositive = listener;
            return this;
        }

        public DialogBuilder onNegativeClicked(DialogClickListener listener) {
            this.onNegative = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public GDialog show() {
            GDialog dialog = new GDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
