/*
 * LinkMovementMethod that handles taps on URLSpans itself. A touch is mapped to a text offset, a
 * press highlights the span there, and a release clears the highlight and passes the span's URL to
 * handleLink. That method splits at the first colon and dispatches on the scheme: it opens web,
 * in-app activity, e-mail and settings screens, and passes any other scheme to the optional
 * listener.
 */
package ir.evsavan.app.Utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import ir.brimerix.app.log.LogManager;

public class LinkTouchHandler extends LinkMovementMethod {

    /**
     * May be null. In that case, links with unhandled schemes are ignored.
     */
    private final OnLinkClickListener listener;

    public LinkTouchHandler(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public interface OnLinkClickListener {
        void onLinkClick(TextView textView, String scheme, String data);
    }

    private void handleLink(final Context context, final String linkText, final TextView textView) {
        String[] parts = linkText.split(":", 2);
        if (parts.length != 2) {
            LogManager.getInstance().log("Invalid link: " + linkText);
            return;
        }
        Intent intent = null;
        switch (parts[0]) {
            case "http":
            case "https":
                intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(linkText));
                break;
            case "activity":
                String packageName = context.getPackageName();
                // "activity:ui.Main" targets <package>.ui.Main, so the class name is taken
                // relative to the app's package name.
                intent = new Intent().setComponent(new ComponentName(packageName, packageName + "." + parts[1]));
                break;
            case "mailto":
                // The address after "mailto:" is the only EXTRA_EMAIL recipient, and the send
                // intent is wrapped in a chooser with a fixed title.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{parts[1]});
                intent = Intent.createChooser(emailIntent,
                        "\u0627\u0631\u0633\u0627\u0644 \u0627\u06cc\u0645\u06cc\u0644");
                break;
            case "settings":
                // Only "wifi" and "network" open a settings screen. Any other value does nothing.
                switch (parts[1]) {
                    case "wifi":
                        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        context.startActivity(intent);
                        return;
                    case "network":
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        context.startActivity(intent);
                        return;
                    default:
                        return;
                }
            default:
                if (listener != null) {
                    listener.onLinkClick(textView, parts[0], parts[1]);
                }
                break;
        }

        if (intent != null) {
            context.startActivity(intent);
        }


    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll puts x and y in layout coordinates before the
            // line and character offset are found.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width range returns the spans covering the touched offset. Only the first
            // of them is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    Selection.removeSelection(buffer);
                    handleLink(widget.getContext(), link[0].getURL(), widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Consuming press and release on a link keeps the superclass from handling it too.
                // Other actions, and touches off links, go to the superclass.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
