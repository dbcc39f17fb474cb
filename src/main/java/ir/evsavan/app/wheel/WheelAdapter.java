/*
 * Supplies a wheel with its item count and a drawable for each position.
 */
package ir.evsavan.app.wheel;

import android.graphics.drawable.Drawable;

public interface WheelAdapter {

    int getItemCount();


    Drawable getDrawable(int position);

}
