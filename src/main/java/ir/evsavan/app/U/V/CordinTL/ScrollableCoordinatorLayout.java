/*
 * A CoordinatorLayout that can refuse to start nested scrolls, so that while its flag is off,
 * scrolling children no longer drive the behaviors of its views.
 */
package ir.evsavan.app.U.V.CordinTL;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollableCoordinatorLayout extends CoordinatorLayout
{
    private boolean scrollEnabled = true;

    public ScrollableCoordinatorLayout(Context context, AttributeSet attributeSet)
    {super(context, attributeSet);}

    /**
     * The flag is checked only when a nested scroll starts, so a scroll already under way keeps
     * running after it changes.
     */
    public void setAllowForScroll(boolean flag)
    { this.scrollEnabled = flag; }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes)
    {
        // Both the three-argument and the typed variant are gated.
        return this.scrollEnabled && super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type)
    {
        return this.scrollEnabled && super.onStartNestedScroll(child, target, axes, type);
    }
}
