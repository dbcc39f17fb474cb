/*
 * Collects settings and an ordered list of parts through chained calls, then create turns them
 * into views in one pass over that list. Header settings are read only when create meets a header
 * part, so they may be set before or after addHeader, as long as this happens before create. Items
 * that follow one another share one GridLayout with the configured column count, and any other
 * part ends that grid. Taps launch intents directly or through IntentHelper.
 */
package ir.brimerix.app.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ir.brimerix.app.log.MarketHelper;
import ir.evsavan.app.Utils.IntentHelper;

/**
 * Builds the about page: a header (cover, logo, title, subtitle, description, summary), then the
 * added parts in the order they were added: contact items laid out in columns, dividers and a
 * footer with the app's version. Each contact item opens its app or page when tapped.
 */
public class AboutPageBuilder {

    /**
     * Used for every view, string lookup, density lookup and activity start this builder makes.
     */
    private final Context context;
    /**
     * Created once per builder in the constructor and shared by all item click listeners.
     */
    private final IntentHelper intents;
    /** Parts in the order added: an Item, HEADER, DIVIDER or FOOTER. */
    private final List<Object> parts = new ArrayList<>();
    /**
     * Marker objects that create compares by identity; they carry no data, so adding one twice
     * shows that part twice.
     */
    private static final Object HEADER = new Object();
    private static final Object DIVIDER = new Object();
    private static final Object FOOTER = new Object();

    /**
     * Header texts; a null or empty one is left out of the page.
     */
    private CharSequence title, subtitle, description, summary;
    /**
     * Drawable resource ids where 0 means unset; an unset image adds no view.
     */
    private int loadingImage, coverImage, logoImage;
    private boolean showHeader = true, showLogo = true, showCover = true;
    /**
     * Defaults are 14 sp text, an 8 dp icon gap and one column.
     */
    private int textSize = 14, iconPadding = 8, columns = 1;

    /**
     * One contact row: a drawable id drawn at the text's start, its label, and the action run on
     * tap.
     */
    private static class Item {
        final int icon;
        final CharSequence text;
        final View.OnClickListener listener;

        Item(int icon, CharSequence text, View.OnClickListener listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Private, so instances come only from with.
     */
    private AboutPageBuilder(Context context) {
        this.context = context;
        this.intents = new IntentHelper(context);
    }

    public static AboutPageBuilder with(Context context) {
        return new AboutPageBuilder(context);
    }

    public AboutPageBuilder setTitle(CharSequence title) { this.title = title; return this; }
    /**
     * The string is resolved now, with the builder's context, and stored as text.
     */
    public AboutPageBuilder setTitleRes(int res) { return setTitle(context.getString(res)); }
    public AboutPageBuilder setSubtitle(CharSequence subtitle) { this.subtitle = subtitle; return this; }
    public AboutPageBuilder setSubtitleRes(int res) { return setSubtitle(context.getString(res)); }
    public AboutPageBuilder setDescription(CharSequence description) { this.description = description; return this; }
    public AboutPageBuilder setSummary(CharSequence summary) { this.summary = summary; return this; }
    /** Shown in place of the cover until a cover is set. */
    public AboutPageBuilder setLoadingImage(int res) { this.loadingImage = res; return this; }
    public AboutPageBuilder setCoverImage(int res) { this.coverImage = res; return this; }
    public AboutPageBuilder setLogoImage(int res) { this.logoImage = res; return this; }
    public AboutPageBuilder setShowHeader(boolean show) { this.showHeader = show; return this; }
    public AboutPageBuilder setShowLogo(boolean show) { this.showLogo = show; return this; }
    public AboutPageBuilder setShowCover(boolean show) { this.showCover = show; return this; }
    /** Text size of the items, in sp. */
    public AboutPageBuilder setTextSize(int sp) { this.textSize = sp; return this; }
    /** Space between an item's icon and its text, in dp. */
    public AboutPageBuilder setIconPadding(int dp) { this.iconPadding = dp; return this; }
    /**
     * Clamped to at least 1, so 0 or -3 both give a one-column grid.
     */
    public AboutPageBuilder setColumns(int columns) { this.columns = Math.max(1, columns); return this; }

    /**
     * Header views are built from the header settings as they stand when create runs.
     */
    public AboutPageBuilder addHeader() { parts.add(HEADER); return this; }
    public AboutPageBuilder addDivider() { parts.add(DIVIDER); return this; }
    public AboutPageBuilder addFooter() { parts.add(FOOTER); return this; }

    /**
     * Launched through start, so a device with no app for the intent just ignores the tap.
     */
    public AboutPageBuilder addInstagram(final String id) {
        return addItem(android.R.drawable.ic_menu_camera, "Instagram: " + id, new View.OnClickListener() {
            @Override public void onClick(View v) { start(intents.createInstagramIntent(id)); }
        });
    }

    /**
     * Opens the t.me link built from id through IntentHelper.openUrl.
     */
    public AboutPageBuilder addTelegram(final String id) {
        return addItem(android.R.drawable.ic_menu_send, "Telegram: " + id, new View.OnClickListener() {
            @Override public void onClick(View v) { intents.openUrl("https://t.me/" + id); }
        });
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only apps that send to that address.
     */
    public AboutPageBuilder addEmail(final String email) {
        return addItem(android.R.drawable.ic_dialog_email, email, new View.OnClickListener() {
            @Override public void onClick(View v) { start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))); }
        });
    }

    /**
     * The label reads "name: number", and a tap hands only the number to IntentHelper.dialPhone.
     */
    public AboutPageBuilder addPhone(String name, final String number) {
        return addItem(android.R.drawable.ic_menu_call, name + ": " + number, new View.OnClickListener() {
            @Override public void onClick(View v) { intents.dialPhone(number); }
        });
    }

    public AboutPageBuilder addWebsite(final String url) {
        return addItem(android.R.drawable.ic_menu_compass, url, new View.OnClickListener() {
            @Override public void onClick(View v) { intents.openUrl(url); }
        });
    }

    /**
     * The label is always the fixed text "Rate", and the caller supplies the action.
     */
    public AboutPageBuilder addRateItem(View.OnClickListener listener) {
        return addItem(android.R.drawable.star_big_on, "Rate", listener);
    }

    /**
     * Items go into the same list as the other parts, so create can group the ones that follow one
     * another.
     */
    private AboutPageBuilder addItem(int icon, CharSequence text, View.OnClickListener listener) {
        parts.add(new Item(icon, text, listener));
        return this;
    }

    /**
     * NEW_TASK lets the start work from a context that is not an activity.
     * ActivityNotFoundException, raised when no app handles the intent, is swallowed.
     */
    private void start(Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Example: parts [HEADER, item a, item b, DIVIDER, item c] with 2 columns give the header
     * views, then a grid with a and b side by side, then a 1 dp line, then a second grid holding
     * only c.
     */
    public View create() {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        GridLayout grid = null;
        for (Object part : parts) {
            if (part instanceof Item) {
                // The grid is made on the first item of a run and added to the page at once, so it
                // keeps its place among the other parts.
                if (grid == null) {
                    grid = new GridLayout(context);
                    grid.setColumnCount(columns);
                    page.addView(grid);
                }
                grid.addView(itemView((Item) part));
                continue;
            }
            // Any part that is not an item closes the current run, so the next item starts a new
            // grid.
            grid = null;
            if (part == HEADER) {
                // With showHeader false, an added header adds nothing.
                if (showHeader) addHeaderViews(page);
            } else if (part == DIVIDER) {
                View line = new View(context);
                line.setBackgroundColor(Color.LTGRAY);
                page.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
            } else {
                // The only kind left is FOOTER: the version name from MarketHelper, centred, 2 sp
                // smaller than item text.
                page.addView(text(MarketHelper.getVersionName(context), textSize - 2, Gravity.CENTER));
            }
        }
        // A ScrollView takes a single child, so the page's LinearLayout holds everything and can
        // scroll when taller than the screen.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(page);
        return scroll;
    }

    private void addHeaderViews(LinearLayout page) {
        // The cover falls back to the loading image; when both are 0, or showCover is false, no
        // cover view is added.
        int cover = coverImage != 0 ? coverImage : loadingImage;
        if (showCover && cover != 0) {
            ImageView coverView = new ImageView(context);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.setImageResource(cover);
            // The cover fills the width at 160 dp high and is cropped to fill that box.
            page.addView(coverView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(160)));
        }
        if (showLogo && logoImage != 0) {
            ImageView logoView = new ImageView(context);
            logoView.setImageResource(logoImage);
            // The logo is a 96 dp square, centred horizontally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(96), dp(96));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            page.addView(logoView, lp);
        }
        // The four texts go in a fixed order, and only the title is 6 sp larger, for example 20 sp
        // with the default 14.
        for (CharSequence line : new CharSequence[]{title, subtitle, description, summary}) {
            if (!TextUtils.isEmpty(line)) {
                page.addView(text(line, line == title ? textSize + 6 : textSize, Gravity.CENTER));
            }
        }
    }

    private View itemView(Item item) {
        // Starts at the leading edge and is centred vertically, so the text lines up with the
        // icon.
        TextView view = text(item.text, textSize, Gravity.CENTER_VERTICAL | Gravity.START);
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        view.setCompoundDrawablePadding(dp(iconPadding));
        view.setOnClickListener(item.listener);
        // Weight 1 on both specs, together with width 0, makes every cell take an equal share of
        // the grid's width rather than the width of its own text.
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        view.setLayoutParams(lp);
        return view;
    }

    private TextView text(CharSequence value, int sp, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(gravity);
        // 8 dp of padding on every side, for every text this builder makes.
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels by multiplying by the screen density and rounding, so 96 dp at
        // density 2.0 gives 192 px, and 1 dp at 1.5 gives 2.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
