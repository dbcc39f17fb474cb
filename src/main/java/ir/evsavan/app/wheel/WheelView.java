/*
 * Lays the adapter's items out evenly on a circle and turns them by dragging. updateItems
 * recomputes each WheelItem's angle, relative position and circle from the shared rotation, and
 * every size change, drag step and animation frame calls it before a redraw. onDraw then sizes and
 * fades each drawable through the bounds and alpha listeners. A touch that moves past the touch
 * slop turns the wheel. On release, settleTo animates the rotation so the tapped or nearest item
 * reaches the top, and select updates the selection and notifies only when that animation ends
 * without being cancelled.
 */
package ir.evsavan.app.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A wheel of the adapter's items on a circle, turned by dragging round its centre. The item at
 * the top is the selected one; after a drag the wheel settles with the nearest item at the top.
 * A tap on an item reports it (and whether it was the selected one) and turns it to the top.
 */
public class WheelView extends View {

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position);
    }

    public interface OnWheelItemClickListener {
        void onWheelItemClick(WheelView parent, int position, boolean isSelected);
    }

    /**
     * Where an item stands: its angle from the top in degrees, that angle in item spacings
     * (0 at the top, 1 one place round) and the circle it is drawn in.
     */
    public static class WheelItem {
        private float angle;
        private float relativePosition;
        private final Circle bounds = new Circle();

        public float getAngle() {
            return angle;
        }

        public float getRelativePosition() {
            return relativePosition;
        }

        public Circle getBounds() {
            return bounds;
        }
    }

    /**
     * Angles run counter-clockwise from the positive x axis, so 90 degrees is straight above the
     * centre: cos 90 = 0 and sin 90 = 1 put the point at centerY minus the orbit.
     */
    private static final float TOP = 90f;

    private final Circle wheel = new Circle();
    private final AlphaListener alphaListener = new AlphaUpdater();
    private final BoundsListener boundsListener = new BoundsUpdater();
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect itemRect = new Rect();
    private final int touchSlop;
    private WheelAdapter adapter;
    private WheelItem[] items = new WheelItem[0];
    /**
     * Degrees added to every item's angle; the rotation itself is never wrapped, and
     * Circle.normalizeAngle is applied to each item's angle instead.
     */
    private float rotation;
    /**
     * -1 when there are no items; setAdapter sets it to 0 without notifying the selected listener.
     */
    private int selectedPosition = -1;
    /**
     * Touch angle at the previous down or move event; each drag step turns the wheel by the
     * difference from it.
     */
    private float lastAngle;
    private float downX;
    private float downY;
    /**
     * Set once the finger moves farther than touchSlop from the down point; a release without it
     * counts as a tap.
     */
    private boolean dragged;
    /**
     * The running settle animation, cancelled by the next ACTION_DOWN so a finger can catch the
     * wheel mid-turn.
     */
    private ValueAnimator settling;
    private OnWheelItemSelectedListener selectedListener;
    private OnWheelItemClickListener clickListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionPaint.setColor(Color.LTGRAY);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A null adapter leaves an empty wheel, which draws nothing and ignores touches.
        items = new WheelItem[adapter != null ? adapter.getItemCount() : 0];
        for (int i = 0; i < items.length; i++) items[i] = new WheelItem();
        rotation = 0;
        selectedPosition = items.length > 0 ? 0 : -1;
        updateItems();
        invalidate();
    }

    public void setSelectionColor(int color) {
        selectionPaint.setColor(color);
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre ignores padding, while the radius fits the smaller padded side: a 400 by 300
        // view with no padding gives a radius of 150.
        wheel.centerX = w / 2f;
        wheel.centerY = h / 2f;
        wheel.radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        updateItems();
    }

    private float itemRadius() {
        // With n items, the neighbours' centres lie 2·orbit·sin(π/n) apart, so item circles of
        // radius r stay apart while r ≤ R·s/(1+s); the 0.9 leaves a margin and 0.18R caps the size
        // when there are few items. For 6 items s = 0.5 and the bound is 0.3R, so 0.18R wins; for
        // 20 items s ≈ 0.156 and the bound is about 0.12R. Math.max keeps a single item from using
        // sin(π) = 0.
        double s = Math.sin(Math.PI / Math.max(2, items.length));
        // Small enough that neighbours on the circle do not overlap.
        return (float) Math.min(0.18 * wheel.radius, 0.9 * wheel.radius * s / (1 + s));
    }

    private void updateItems() {
        if (items.length == 0) return;
        float spacing = 360f / items.length;
        float itemRadius = itemRadius();
        // Item centres run on an inner orbit so that each item circle stays inside the wheel's
        // radius.
        float orbit = wheel.radius - itemRadius;
        for (int i = 0; i < items.length; i++) {
            // Item i starts i spacings counter-clockwise from the top; with 4 items and no
            // rotation, item 1 sits at 180 degrees, to the left of the centre.
            float at = Circle.normalizeAngle(TOP + i * spacing + rotation);
            WheelItem item = items[i];
            item.angle = Circle.angleDifference(at, Circle.normalizeAngle(TOP));
            // The angle measured in item spacings, so with 4 items an angle of 45 degrees gives
            // 0.5.
            item.relativePosition = item.angle / spacing;
            double radians = Math.toRadians(at);
            // Screen y grows downward, so the sine is subtracted.
            item.bounds.centerX = wheel.centerX + (float) (orbit * Math.cos(radians));
            item.bounds.centerY = wheel.centerY - (float) (orbit * Math.sin(radians));
            item.bounds.radius = itemRadius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || items.length == 0) return;
        float itemRadius = itemRadius();
        // The selection disc sits at the top slot at 1.2 times an item's radius, and it is drawn
        // first so the item turned there shows over it.
        canvas.drawCircle(wheel.centerX, wheel.centerY - (wheel.radius - itemRadius), itemRadius * 1.2f, selectionPaint);
        for (int i = 0; i < items.length; i++) {
            Drawable drawable = adapter.getDrawable(i);
            // An item whose drawable is null leaves a gap but keeps its place on the circle.
            if (drawable == null) continue;
            boundsListener.applyBounds(items[i], itemRect);
            drawable.setBounds(itemRect);
            alphaListener.applyAlpha(drawable, items[i]);
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty wheel leaves the touch to the parent.
        if (items.length == 0) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling fires onAnimationCancel, so the interrupted settle does not select
                // its item.
                if (settling != null) settling.cancel();
                lastAngle = wheel.angleToDegrees(x, y);
                downX = x;
                downY = y;
                dragged = false;
                // Consuming the down event is what brings the move and up events to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.hypot(x - downX, y - downY) > touchSlop) dragged = true;
                if (dragged) {
                    float angle = wheel.angleToDegrees(x, y);
                    // Adding only the change since the previous event lets the wheel turn through
                    // any number of full circles.
                    rotation += Circle.angleDifference(angle, lastAngle);
                    lastAngle = angle;
                    updateItems();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after a drag never counts as a tap, even if it ends on an item.
                int tapped = dragged ? -1 : itemAt(x, y);
                if (tapped >= 0) {
                    // isSelected is compared against the selection before this tap's settle, so a
                    // tap on the top item reports true.
                    if (clickListener != null) clickListener.onWheelItemClick(this, tapped, tapped == selectedPosition);
                    settleTo(tapped);
                } else {
                    settleTo(nearestToTop());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(nearestToTop());
                return true;
        }
        return false;
    }

    private int itemAt(float x, float y) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].bounds.contains(x, y)) return i;
        }
        return -1;
    }

    private int nearestToTop() {
        // Ties keep the lower index; items is never empty here because onTouchEvent returns early
        // on an empty wheel.
        int nearest = 0;
        for (int i = 1; i < items.length; i++) {
            if (Math.abs(items[i].angle) < Math.abs(items[nearest].angle)) nearest = i;
        }
        return nearest;
    }

    /**
     * Turns the wheel until the item at position is at the top, then selects it.
     */
    private void settleTo(final int position) {
        // Subtracting the item's angle from the top out of the rotation brings that item to the
        // top; for an item already there, the animation does not move but still ends and selects.
        settling = ValueAnimator.ofFloat(rotation, rotation - items[position].angle);
        settling.setDuration(250);
        settling.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                updateItems();
                invalidate();
            }
        });
        settling.addListener(new AnimatorListenerAdapter() {
            // There is one flag per animation, so cancelling an old settle never blocks a later
            // one. ValueAnimator calls onAnimationEnd after onAnimationCancel too, and this flag
            // is what tells the two cases apart.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) select(position);
            }
        });
        settling.start();
    }

    private void select(int position) {
        // Settling again on the selected item, as after a tap on it, notifies no one.
        if (position == selectedPosition) return;
        selectedPosition = position;
        if (selectedListener != null) selectedListener.onWheelItemSelected(this, adapter.getDrawable(position), position);
    }
}
