/*
 * Checks two app-wide settings. The theme colour stored under THEME_COLOR colours the custom
 * toast's background, and each of the font loaders the screens use finds its font in the assets.
 */
package ir.evsavan.app.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.evsavan.app.R;
import ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util.FontLoader;
import ir.evsavan.app.all.vip.settings.FontUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndFontTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theStoredThemeColourTintsTheAppToast() {
        // The colour is stored before the toast is shown, so ToastHelper reads it when building
        // the toast.
        PrefsHelper.getInstance(context).putInt2("THEME_COLOR", Color.rgb(0x12, 0x34, 0x56));

        ToastHelper.showToast(context, false, R.mipmap.myket, "saved", Toast.LENGTH_SHORT);

        View view = ShadowToast.getLatestToast().getView();
        // The custom toast layout carries an R.id.text view, so finding it shows the custom view
        // was used rather than a plain fallback.
        assertNotNull("the custom toast, not the plain fallback", view.findViewById(R.id.text));
        GradientDrawable background = (GradientDrawable) view.getBackground();
        // The stored RGB 0x123456 comes back on the toast's GradientDrawable with alpha 190.
        assertEquals(Color.argb(190, 0x12, 0x34, 0x56), background.getColor().getDefaultColor());
    }

    @Test
    public void theFontsTheScreensLoadAreInTheAssets() {
        // Each of the three loaders must return a non-null result for the application context.
        assertNotNull(FontUtils.loadDefaultFont(context));
        assertNotNull(ir.evsavan.app.all.travel.Tp_UtilLib.FontUtils.loadFont(context));
        assertNotNull(FontLoader.loadFont(context));
    }
}
