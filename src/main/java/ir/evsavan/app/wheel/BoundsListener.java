/*
 * Callback that writes the drawing rectangle for a wheel item into bounds.
 */
package ir.evsavan.app.wheel;

import android.graphics.Rect;

public interface BoundsListener {
    void applyBounds(WheelView.WheelItem item, Rect bounds);
}
