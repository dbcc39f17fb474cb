package ir.evsavan.app.U.V.txtV;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ir.evsavan.app.R;
import ir.evsavan.app.Utils.PrefsHelper;
import ir.brimerix.app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Text view in the app's font: R.string.default_font while the app language is "fa",
 * R.string.default_font_en otherwise (both asset paths). A font that cannot be read leaves the
 * system font.
 */
public class TxtVP extends AppCompatTextView {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public TxtVP(Context context) {
        this(context, null);
    }

    public TxtVP(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TxtVP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            Typeface font = appFont(context);
            if (font != null) setTypeface(font, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }

    /**
     * The app's font for the current language, read once per asset path.
     */
    private static Typeface appFont(Context context) {
        String language = PrefsHelper.getInstance(context).getString("pref_app_lang", "fa");
        String path = context.getString(language.equals("fa") ? R.string.default_font : R.string.default_font_en);
        synchronized (FONTS) {
            if (!FONTS.containsKey(path)) {
                Typeface font = null;
                try {
                    font = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    Logger.error("font " + path + ": " + e);
                }
                FONTS.put(path, font);
            }
            return FONTS.get(path);
        }
    }
}
