/*
 * Builds a bottom sheet from a BottomDialogBuilder. The builder collects the title, colours, an
 * optional content view, button texts and callbacks, and its show() passes itself to the private
 * constructor, which inflates the layout, fills it and shows the sheet. Each button gets one click
 * listener from bind; that listener asks the callback first and dismisses only when auto-dismiss
 * is on and the callback did not report the press as handled.
 */
package ir.evsavan.botdi;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.evsavan.app.R;

/**
 * A bottom sheet with a title, the caller's view and two buttons. A button calls back its
 * callback; when the callback returns false and auto-dismiss is on, the sheet closes.
 */
public class BottomDialog extends BottomSheetDialog {

    /**
     * Returns true when it has handled the press itself and the sheet must stay open.
     */
    public interface AppDialogCallback {
        boolean onClick(BottomDialog dialog);
    }

    /**
     * Kept so callers can change the positive button after the sheet is shown.
     */
    private final Button positiveButton;

    private BottomDialog(final BottomDialogBuilder builder) {
        super(builder.context);
        View root = LayoutInflater.from(builder.context).inflate(R.layout.botdi_layout, null);
        TextView title = (TextView) root.findViewById(R.id.botdi_title);
        title.setText(builder.title);
        title.setTextColor(builder.titleColor);
        // The custom view goes into the content frame; it must not already have a parent, since
        // addView throws for a view that has one.
        if (builder.customView != null) {
            ((FrameLayout) root.findViewById(R.id.botdi_content)).addView(builder.customView);
        }
        positiveButton = bind(root, R.id.botdi_positive, builder.positiveText, builder.onPositive, builder.autoDismiss);
        positiveButton.setBackgroundColor(builder.positiveColor);
        Button negative = bind(root, R.id.botdi_negative, builder.negativeText, builder.onNegative, builder.autoDismiss);
        negative.setTextColor(builder.negativeColor);
        setContentView(root);
        setCancelable(builder.cancelable);
        // A sheet that cannot be cancelled cannot be closed by an outside touch either, whatever
        // the outside-touch flag says.
        setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
    }

    /**
     * Wires one of the two buttons: a null text hides the button, but its click listener is still
     * set.
     */
    private Button bind(View root, int id, String text, final AppDialogCallback callback, final boolean autoDismiss) {
        Button button = (Button) root.findViewById(id);
        if (text == null) {
            button.setVisibility(View.GONE);
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing callback counts as not handled, so with auto-dismiss on, a button with
                // no callback simply closes the sheet.
                boolean handled = callback != null && callback.onClick(BottomDialog.this);
                if (autoDismiss && !handled) {
                    dismiss();
                }
            }
        });
        return button;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    /**
     * Defaults are cancelable, closed by an outside touch, auto-dismiss on and no button texts, so
     * both buttons stay hidden until their texts are set.
     */
    public static class BottomDialogBuilder {
        private final Context context;
        private String title;
        private int titleColor = Color.BLACK;
        private View customView;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss = true;
        private String positiveText;
        private int positiveColor = Color.DKGRAY;
        private AppDialogCallback onPositive;
        private String negativeText;
        private int negativeColor = Color.BLACK;
        private AppDialogCallback onNegative;

        public BottomDialogBuilder(Context context) {
            this.context = context;
        }

        public BottomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomDialogBuilder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public BottomDialogBuilder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public BottomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Off: a button press never closes the sheet by itself.
         */
        public BottomDialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public BottomDialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        /**
         * Background of the positive button.
         */
        public BottomDialogBuilder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public BottomDialogBuilder onPositive(AppDialogCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public BottomDialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Text colour of the negative button.
         */
        public BottomDialogBuilder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public BottomDialogBuilder onNegative(AppDialogCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /**
         * Each call builds and shows a new sheet; the returned dialog is already showing.
         */
        public BottomDialog show() {
            BottomDialog dialog = new BottomDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
