package ir.evsavan.twow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import ir.evsavan.twow.twowv.TwoWLayoutManager;

/**
 * A list that lays its items out in a {@link SpannableGridLayoutManager} made from its own
 * attributes (android:orientation, twow_numColumns, twow_numRows).
 */
public class TwoWV extends RecyclerView {

    public TwoWV(Context context) {
        this(context, null);
    }

    public TwoWV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new SpannableGridLayoutManager(context, attrs));
    }

    public TwoWLayoutManager.Orientation getOrientation() {
        return ((TwoWLayoutManager) getLayoutManager()).getOrientation();
    }
}
