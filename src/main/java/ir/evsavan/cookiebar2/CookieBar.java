package ir.evsavan.cookiebar2;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavan.app.R;

/**
 * A bar with an icon, a title and a message laid over the top or bottom of the activity's window.
 * It goes away after its duration, or when tapped; a duration of zero or less keeps it until
 * tapped. Colours and the icon are resource ids.
 */
public class CookieBar {
    private final Activity activity;
    private String title;
    private String message;
    private int backgroundColor = android.R.color.darker_gray;
    private int titleColor = android.R.color.white;
    private int messageColor = android.R.color.white;
    private int icon;
    private int layoutGravity = Gravity.TOP;
    private long duration = 2000L;

    private CookieBar(Activity activity) {
        this.activity = activity;
    }

    public static CookieBar build(Activity activity) {
        return new CookieBar(activity);
    }

    public CookieBar setTitle(String title) {
        this.title = title;
        return this;
    }

    public CookieBar setMessage(String message) {
        this.message = message;
        return this;
    }

    public CookieBar setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
        return this;
    }

    public CookieBar setTitleColor(int colorRes) {
        this.titleColor = colorRes;
        return this;
    }

    public CookieBar setMessageColor(int colorRes) {
        this.messageColor = colorRes;
        return this;
    }

    public CookieBar setIcon(int drawableRes) {
        this.icon = drawableRes;
        return this;
    }

    /**
     * Gravity.TOP or Gravity.BOTTOM.
     */
    public CookieBar setLayoutGravity(int gravity) {
        this.layoutGravity = gravity;
        return this;
    }

    public CookieBar setDuration(long millis) {
        this.duration = millis;
        return this;
    }

    public View show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final View bar = LayoutInflater.from(activity).inflate(R.layout.cookiebar2_layout, decor, false);
        bar.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        ImageView iconView = (ImageView) bar.findViewById(R.id.cookiebar2_icon);
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        setText((TextView) bar.findViewById(R.id.cookiebar2_title), title, titleColor);
        setText((TextView) bar.findViewById(R.id.cookiebar2_message), message, messageColor);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, layoutGravity);
        decor.addView(bar, params);
        final Runnable remove = new Runnable() {
            @Override
            public void run() {
                decor.removeView(bar);
            }
        };
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar.removeCallbacks(remove);
                remove.run();
            }
        });
        if (duration > 0) {
            bar.postDelayed(remove, duration);
        }
        return bar;
    }

    private void setText(TextView view, String text, int colorRes) {
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(activity, colorRes));
    }
}
