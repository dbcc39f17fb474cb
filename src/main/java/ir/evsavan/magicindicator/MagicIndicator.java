/*
 * A frame that holds a single navigator and forwards page scroll and selection events to it.
 * setNavigator swaps the child view and then calls onAttachToMagicIndicator, so the navigator
 * builds its titles only once it sits inside this frame. Events that arrive while no navigator is
 * set are dropped.
 */
package ir.evsavan.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds one navigator and hands it the page events of the pager it is bound to
 * (see {@link ViewPagerHelper#bind}).
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again does nothing, so its views are not torn down and
        // rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator's view is removed first; passing null leaves the frame empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Called after addView, so the navigator builds its content once it is already a child
            // here.
            navigator.onAttachToMagicIndicator();
        }
    }
}
