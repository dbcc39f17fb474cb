/*
 * GradientDrawable whose three gradient stops are all fully transparent, so it contributes only a
 * rounded shape of the given pixel radius.
 */
package ir.evsavan.app.U.dialog;

import android.graphics.drawable.GradientDrawable;

public class RoundedDrawable extends GradientDrawable {
    public RoundedDrawable(int cornerRadius) {
        super(Orientation.BOTTOM_TOP, new int[]{0x00000000, 0x00000000, 0x00000000});
        setCornerRadius(cornerRadius);
    }
}
