/*
 * Adds a MapView that stops its enclosing scroll container from stealing map drag gestures. When a
 * touch starts, the view asks its grandparent view to stop intercepting touch events, and when the
 * touch ends it allows interception again. Other actions leave the setting unchanged. After that,
 * osmdroid's normal handling runs.
 */
package ir.evsavan.app.all.travel.Tp_UtilLib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import org.osmdroid.views.MapView;

public class CustomMapView extends MapView {

    private ViewParent touchParent;

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The raw action is compared without masking, so pointer and move events match neither
        // case and leave the flag as it was.
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //Disallow the enclosing view to intercept touch events.
                this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                //Allow the enclosing view to intercept touch events.
                this.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setViewParent(ViewParent parent) {
        this.touchParent = parent;
    }
}
