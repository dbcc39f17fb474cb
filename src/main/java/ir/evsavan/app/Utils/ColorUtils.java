/*
 * Color helpers on packed ARGB ints: one darkens a color by scaling its red, green and blue
 * channels, and the other writes a separate alpha plus a color's RGB as a "#aarrggbb" string in
 * lowercase hex.
 */
package ir.evsavan.app.Utils;

import android.graphics.Color;

public class ColorUtils {

    public static int darken(int mainColor) {
        int a, r, g, b;
        a = (mainColor >> 24) & 0xFF;
        r = (mainColor >> 16) & 0xFF;
        g = (mainColor >> 8) & 0xFF;
        b = (mainColor >> 0) & 0xFF;
        // Each RGB channel is cut to 80% and truncated, and alpha is kept, so red 100, green 200,
        // blue 255 become 80, 160, 204.
        r = (int) (r * 0.80f);
        g = (int) (g * 0.80f);
        b = (int) (b * 0.80f);
        return (a << 24) | (r << 16) | (g << 8) | (b << 0);
    }

    public static String toHexString(int alpha, int color) {
        String a = Integer.toHexString(alpha);
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        // Single-digit hex parts get a leading zero, so alpha 128 with color 0x0A0B0C gives
        // "#800a0b0c".
        return "#" +
                (a.length() == 1 ? "0" + a : a) +
                (r.length() == 1 ? "0" + r : r) +
                (g.length() == 1 ? "0" + g : g) +
                (b.length() == 1 ? "0" + b : b);
    }
}
