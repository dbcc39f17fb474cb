/*
 * An AppBarLayout behavior that can stop the app bar from reacting both to drags on itself and to
 * nested scrolls from sibling content; one flag controls both and starts enabled.
 */
package ir.evsavan.app.U.V.CordinTL;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DisableableAppBarLayoutBehavior extends AppBarLayout.Behavior
{
    private boolean scrollEnabled = true;


    public DisableableAppBarLayoutBehavior(){ }

    public DisableableAppBarLayoutBehavior(Context context, AttributeSet attributeSet)
    {super(context, attributeSet);}

    public void setScrollEnabled(boolean flag)
    { this.scrollEnabled = flag; }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent event)
    {
        return handleTouchEvent(coordinatorLayout, child, event);
    }

    /**
     * When disabled, it returns false, so the touch is not consumed and the base behavior never
     * sees it; being public, the same gate can also be called directly.
     */
    public boolean handleTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent event)
    {
        if (this.scrollEnabled) return super.onTouchEvent(coordinatorLayout, child, event);
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type)
    {
        // Returning false declines the nested scroll, so scrolling content no longer collapses or
        // expands the bar.
        return this.scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
