/*
 * Sizes an item's drawing square from its circle bounds, scaled by the item's angle.
 */
package ir.evsavan.app.wheel;

import android.graphics.Rect;

public class BoundsUpdater implements BoundsListener {
    @Override
    public void applyBounds(WheelView.WheelItem item, Rect bounds) {
        // scaling is 1.15 - min(0.25, |angle * 0.014|), capped at 1.12. An angle of 0 gives 1.12,
        // 10 gives 1.01, and 17.86 or more gives 0.9.
        final float scaling = Math.min(1.12f, 1.15f - Math.min(0.25f, Math.abs(item.getAngle() * 0.014f)));
        final Circle itemBounds = item.getBounds();
        final float radius = itemBounds.getRadius() * scaling;
        final float x = itemBounds.getCenterX();
        final float y = itemBounds.getCenterY();
        bounds.set(
                Math.round(x - radius), Math.round(y - radius),
                Math.round(x + radius), Math.round(y + radius));
    }

}
