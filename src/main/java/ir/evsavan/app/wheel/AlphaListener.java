/*
 * Callback that sets the alpha of a wheel item's drawable.
 */
package ir.evsavan.app.wheel;

import android.graphics.drawable.Drawable;

public interface AlphaListener {
    void applyAlpha(Drawable drawable, WheelView.WheelItem item);
}
