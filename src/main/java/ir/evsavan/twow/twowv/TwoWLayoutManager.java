package ir.evsavan.twow.twowv;

import android.support.v7.widget.RecyclerView;

/**
 * A layout manager of a {@link ir.evsavan.twow.TwoWV} that scrolls in one of two directions.
 */
public abstract class TwoWLayoutManager extends RecyclerView.LayoutManager {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    private final Orientation mOrientation;

    protected TwoWLayoutManager(Orientation orientation) {
        mOrientation = orientation;
    }

    public Orientation getOrientation() {
        return mOrientation;
    }
}
