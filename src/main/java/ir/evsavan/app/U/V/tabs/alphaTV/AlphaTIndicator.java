package ir.evsavan.app.U.V.tabs.alphaTV;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom tab bar whose children are the tabs: the current tab is drawn opaque, the others faded.
 * A tap makes the tapped child current and tells the listener its index.
 */
public class AlphaTIndicator extends LinearLayout {

    private static final float CURRENT_ALPHA = 1f;
    private static final float OTHER_ALPHA = 0.5f;

    private OnTabChangedListener listener;

    public AlphaTIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setAlpha(OTHER_ALPHA);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabCurrenItem(indexOfChild(v));
            }
        });
    }

    public void setOnTabChangedListner(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the tab at position current and tells the listener, as a tap does (MAct's back press
     * returns home through it).
     */
    public void setTabCurrenItem(int position) {
        mark(position);
        if (listener != null) listener.onTabChanged(position);
    }

    /**
     * No tab is current afterwards; the listener is not told.
     */
    public void resetState() {
        mark(-1);
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? CURRENT_ALPHA : OTHER_ALPHA);
        }
    }
}
