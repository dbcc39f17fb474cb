/*
 * Fades a wheel item as the size of its relative position grows. Alpha is (1 - |position|^2.5) *
 * 255, clamped to 0..255, so 0.5 gives 209 and 1 or beyond gives 0.
 */
package ir.evsavan.app.wheel;

import android.graphics.drawable.Drawable;

public class AlphaUpdater implements AlphaListener {
    @Override
    public void applyAlpha(Drawable drawable, WheelView.WheelItem item) {
        final int alpha = (int) ((1 - Math.pow(Math.abs(item.getRelativePosition()), 2.5)) * 0xFF);
        drawable.setAlpha(
                alpha > 0xFF ?
                        0xFF
                        :
                        alpha < 0 ?
                                0
                                :
                                alpha);
    }
}
