package ir.evsavan.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that stays shown and whose other children are
 * the content, shown only while expanded. A tap on the header expands or collapses it and tells
 * the {@link OnExpandListener}; setExpand sets the state without telling.
 */
public class ExpandableLayout extends LinearLayout {

    private boolean mExpanded;
    private OnExpandListener mOnExpandListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (getChildAt(0) == child) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpand(!mExpanded);
                    if (mOnExpandListener != null) {
                        mOnExpandListener.onExpand(mExpanded);
                    }
                }
            });
        } else {
            child.setVisibility(mExpanded ? VISIBLE : GONE);
        }
    }

    public void setExpand(boolean expand) {
        mExpanded = expand;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    public interface OnExpandListener {
        void onExpand(boolean isExpanded);
    }
}
