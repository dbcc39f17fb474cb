/*
 * Adds no behaviour of its own: its one constructor hands the context and layout attributes
 * straight to AppCompatRatingBar.
 */
package ir.evsavan.app.U.V.RatB;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * The app's star rating bar.
 */
public class RatBAsro extends AppCompatRatingBar {

    public RatBAsro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
