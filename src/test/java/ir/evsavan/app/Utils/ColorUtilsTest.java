/*
 * Checks two ColorUtils conversions. One turns an alpha and a theme colour into an "#aarrggbb"
 * string that Color.parseColor reads back; the other darkens a colour.
 */
package ir.evsavan.app.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavan.app.R;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void themeColourTurnsIntoTheHexThatBackgroundsParse() {
        Context context = RuntimeEnvironment.getApplication();
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);

        String hex = ColorUtils.toHexString(10, primary);

        // Alpha 10 becomes "0a" and colorPrimary supplies "00796b".
        assertEquals("#0a00796b", hex);
        assertEquals(Color.argb(10, 0x00, 0x79, 0x6b), Color.parseColor(hex));
    }

    @Test
    public void darkenScalesEachChannelAndKeepsAlpha() {
        // Here 200 becomes 160 and 100 becomes 80 (four fifths each), 0 stays 0, and alpha 0x80 is
        // kept.
        assertEquals(Color.argb(0x80, 160, 80, 0), ColorUtils.darken(Color.argb(0x80, 200, 100, 0)));
    }
}
