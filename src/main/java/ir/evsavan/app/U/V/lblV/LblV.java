package ir.evsavan.app.U.V.lblV;

import android.content.Context;
import android.util.AttributeSet;

import ir.evsavan.app.U.V.txtV.TxtVP;

/**
 * A label (an offer percentage, a tag) in the app's font; its look comes from the layout.
 */
public class LblV extends TxtVP {

    public LblV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
