/*
 * Draws a circular checkbox that animates between states. It has three parts: a ring made of two
 * arcs, a filled disc whose alpha follows the checked state, and a two-stroke tick whose drawn
 * extent is the progress value. onMeasure makes the view square, onLayout derives the ring and
 * tick geometry from the width, and onDraw paints ring, disc, then tick with one shared Paint that
 * is reconfigured before each part. A click, setChecked or toggle goes through setCheckedAnimated,
 * which stores the state, starts a ValueAnimator driving progress, sweepAngle and alpha together,
 * then notifies the listener. The animators read pathLength, tickLength and insetX, so they depend
 * on onLayout having run.
 */
package ir.evsavan.app.all.tourism.singleTourism.adapter.sub.calendarClinic.Mt_Util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Checkable;

import ir.evsavan.app.R;

public class Mt_AnimCheckBox extends View implements Checkable {
    /**
     * Sines of 27 and 63 degrees, used only by onLayout to place the tick relative to the ring.
     */
    private final double sin27;
    private final double sin63;
    private final int animDuration;
    /**
     * Fallback side in dp that onMeasure uses when neither dimension is EXACTLY.
     */
    private final int defaultSizeDp;
    private boolean checked;
    private Paint paint;
    private RectF outerRect;
    private RectF innerRect;
    private Path path;
    /**
     * Sweep in degrees of the first ring arc from 202 degrees: 360 when unchecked, 0 when checked,
     * in between while animating.
     */
    private float sweepAngle;
    /**
     * Alpha of the filled disc, 0 when unchecked and 255 when checked.
     */
    private int alpha;
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;
    /**
     * Radius of outerRect in px, half the width less two stroke widths; e.g. (100 - 8) / 2 = 46.
     */
    private int halfSize;
    private float tickLength;
    private float gapOffset;
    private float baseOffset;
    /**
     * Horizontal distance in px that the tick has advanced from insetX; 0 hides the tick, and
     * pathLength + tickLength - insetX is a fully checked box.
     */
    private float progress;
    /**
     * Progress at which the second stroke reaches full length; beyond it the tick slides instead
     * of growing.
     */
    private float pathLength;
    private int viewSize;
    /**
     * Added to insetX to give the y of the tick's start point.
     */
    private float tickX;
    /**
     * x of the tick's start point and the origin that progress is measured from.
     */
    private float insetX;
    private OnCheckedChangeListener checkedListener;
    /**
     * Latest animator, kept so startAnimation can cancel it before starting another.
     */
    private ValueAnimator animator;

    public Mt_AnimCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.sin27 = Math.sin(Math.toRadians(27.0d));
        this.sin63 = Math.sin(Math.toRadians(63.0d));
        this.animDuration = 500;
        this.defaultSizeDp = 40;
        this.paint = new Paint(1);
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.path = new Path();
        this.alpha = 255;
        this.strokeWidth = 2;
        this.strokeColor = -16776961;
        this.fillColor = -1;
        // The defaults above must be set first, because readAttributes uses them as fallbacks and
        // converts the 2 dp stroke width to px.
        readAttributes(attributeSet);
    }

    private int dpToPx(int dp) {
        // Truncates toward zero; e.g. 2 dp at density 1.5 gives 3 px, and 40 dp at density 2 gives
        // 80.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    private void applyPaintDefaults() {
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.strokeColor);
    }

    private void drawOutline(Canvas canvas) {
        applyOutlinePaint();
        // Both arcs start at 202 degrees, one sweeping sweepAngle and the other sweepAngle - 360
        // in the opposite direction, so together they cover the whole ring; e.g. 100 gives arcs of
        // 100 and -260.
        canvas.drawArc(this.outerRect, 202.0f, this.sweepAngle, false, this.paint);
        applyCheckPaint();
        canvas.drawArc(this.outerRect, 202.0f, this.sweepAngle - 360.0f, false, this.paint);
        applyFillPaint();
        // innerRect sits half a stroke inside outerRect, so the disc reaches the ring's inner
        // edge.
        canvas.drawArc(this.innerRect, 0.0f, 360.0f, false, this.paint);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Starts from the field, false on a new view, so a null attribute set leaves the box
        // unchecked.
        boolean initiallyChecked = this.checked;
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.Mt_AnimCheckBox);
            // getDimension already returns px, so only the 2 dp default needs converting.
            this.strokeWidth = (int) attributes.getDimension(3, (float) dpToPx(this.strokeWidth));
            this.strokeColor = attributes.getColor(2, this.strokeColor);
            this.fillColor = attributes.getColor(1, -1);
            initiallyChecked = attributes.getBoolean(0, false);
            attributes.recycle();
        } else {
            this.strokeWidth = dpToPx(this.strokeWidth);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(this.strokeColor);
        // Calls super because this class's setOnClickListener discards its argument, which keeps
        // this toggle listener in place.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mt_AnimCheckBox.this.setChecked(!Mt_AnimCheckBox.this.checked);
            }
        });
        // Sets the initial state with no animation or listener call; sizes are still zero here, so
        // onLayout recomputes progress.
        applyChecked(initiallyChecked, false);
    }

    private void applyOutlinePaint() {
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(this.strokeColor);
    }

    // Draws the tick in up to two segments, depending on how far the animation has progressed.
    private void drawCheckmark(Canvas canvas) {
        // Nothing to draw while unchecked or at the very start of a check-in.
        if (this.progress == 0.0f) {
            return;
        }
        // The disc was just drawn with FILL style and its own alpha, so stroke settings must be
        // restored before the tick.
        applyPaintDefaults();
        this.path.reset();
        // x of the tick's bend, whose y is (viewSize * 2) / 3 in integer math; e.g. 66 - 24.10 =
        // 41.90 for a 100 px view.
        float cornerX = ((this.viewSize * 2) / 3) - this.tickX;
        // The first stroke runs down-right at 45 degrees, so it reaches the bend when progress
        // equals cornerX - insetX, 34.88 in the 100 px example.
        if (this.progress <= cornerX - this.insetX) {
            this.path.moveTo(this.insetX, this.tickX + this.insetX);
            this.path.lineTo(this.insetX + this.progress, this.tickX + this.insetX + this.progress);
        } else {
            // Up to pathLength, the full first stroke is drawn and the second rises at 45 degrees
            // by however far progress passes the bend; at 57.46 it ends near (64.47, 43.42).
            if (this.progress <= this.pathLength) {
                this.path.moveTo(this.insetX, this.insetX + this.tickX);
                this.path.lineTo(((this.viewSize * 2) / 3) - this.tickX, (float) ((this.viewSize * 2) / 3));
                this.path.lineTo(this.progress + this.insetX, ((this.viewSize * 2) / 3) - (this.progress - (((this.viewSize * 2) / 3) - this.tickX - this.insetX)));
            } else {
                // Past the full tick: shift the whole tick along by the overshoot.
                float overshoot = this.progress - this.pathLength;
                // At full progress the overshoot equals tickLength - insetX, 13.83 in the example,
                // so a checked tick starts at (20.84, 44.94).
                this.path.moveTo(this.insetX + overshoot, this.insetX + this.tickX + overshoot);
                this.path.lineTo(((this.viewSize * 2) / 3) - this.tickX, (float) ((this.viewSize * 2) / 3));
                this.path.lineTo(this.pathLength + this.insetX + overshoot, ((this.viewSize * 2) / 3) - ((this.pathLength - (((this.viewSize * 2) / 3) - this.tickX - this.insetX)) + overshoot));
            }
        }
        canvas.drawPath(this.path, this.paint);
    }

    private void applyChecked(boolean checked, boolean animate) {
        // Stored first because startAnimation picks the direction from this field.
        this.checked = checked;
        if (animate) {
            startAnimation();
            return;
        }
        // Without animation the fields jump straight to the end values of the matching animator.
        if (this.checked) {
            this.alpha = 255;
            this.sweepAngle = 0.0f;
            this.progress = (this.pathLength + this.tickLength) - this.insetX;
        } else {
            this.alpha = 0;
            this.sweepAngle = 360.0f;
            this.progress = 0.0f;
        }
        invalidate();
    }

    private void applyCheckPaint() {
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.strokeColor);
        this.paint.setAlpha(255);
    }

    private void applyFillPaint() {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.fillColor);
        this.paint.setAlpha(this.alpha);
    }

    private void animateCheckIn() {
        final ValueAnimator valueAnimator = this.animator = new ValueAnimator();
        // sweepEnd is the share of the animation spent reaching pathLength. The first arc's sweep
        // shrinks from 360 to 0 over exactly that share, e.g. 68.03 / 84.67 ≈ 0.80.
        final float fullProgress = (this.pathLength + this.tickLength) - this.insetX;
        final float sweepEnd = this.pathLength / fullProgress;
        // Degrees per unit of fraction, so the sweep reaches exactly 0 at sweepEnd; e.g. 360 /
        // 0.806 ≈ 446.6 for the 100 px view.
        final float sweepPerFraction = 360.0f / sweepEnd;
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fraction after the accelerate-decelerate interpolator; progress reaches
                // pathLength at the same fraction where the sweep reaches 0.
                float animatedFraction = animation.getAnimatedFraction();
                Mt_AnimCheckBox.this.progress = fullProgress * animatedFraction;
                if (animatedFraction <= sweepEnd) {
                    // Truncated to whole degrees; e.g. fraction 0.4 gives (int) (0.406 * 446.6) =
                    // 181.
                    Mt_AnimCheckBox.this.sweepAngle = (float) ((int) ((sweepEnd - animatedFraction) * sweepPerFraction));
                } else {
                    Mt_AnimCheckBox.this.sweepAngle = 0.0f;
                }
                // Fades the disc in linearly with the eased fraction.
                Mt_AnimCheckBox.this.alpha = (int) (animatedFraction * 255.0f);
                Mt_AnimCheckBox.this.invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500).start();
    }

    private void animateCheckOut() {
        final ValueAnimator valueAnimator = this.animator = new ValueAnimator();
        final float fullProgress = (this.pathLength + this.tickLength) - this.insetX;
        // The tick retracts while the sweep stays 0 until the fraction reaches sweepStart, then
        // grows to 360 at the end, e.g. sweepStart = 16.63 / 84.67 ≈ 0.20.
        final float sweepStart = (this.tickLength - this.insetX) / fullProgress;
        // Spreads 360 degrees over the rest of the run, so the ring's first arc is back to 360 at
        // fraction 1.
        final float sweepPerFraction = 360.0f / (1.0f - sweepStart);
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                float remaining = 1.0f - animatedFraction;
                // Below sweepStart, progress falls from the full value to pathLength, undoing the
                // tick's slide before the sweep starts growing.
                Mt_AnimCheckBox.this.progress = fullProgress * remaining;
                if (animatedFraction >= sweepStart) {
                    Mt_AnimCheckBox.this.sweepAngle = (float) ((int) ((animatedFraction - sweepStart) * sweepPerFraction));
                } else {
                    Mt_AnimCheckBox.this.sweepAngle = 0.0f;
                }
                Mt_AnimCheckBox.this.alpha = (int) (remaining * 255.0f);
                Mt_AnimCheckBox.this.invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500).start();
    }

    private void startAnimation() {
        // Stops any running animator so two update listeners never write progress, sweepAngle and
        // alpha at once.
        clearAnimation();
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (this.checked) {
            animateCheckIn();
        } else {
            animateCheckOut();
        }
    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        // An unchanged state starts no animation and does not call the listener.
        if (checked == this.checked) {
            return;
        }
        applyChecked(checked, animate);
        if (this.checkedListener != null) {
            // Runs right after the animation starts, not when it ends, with the new state.
            this.checkedListener.onCheckedChanged(this, this.checked);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring and disc first, then the tick, so the tick lies on top of the disc.
        drawOutline(canvas);
        drawCheckmark(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses only the width and relies on onMeasure for a square; for 100 px with a 4 px stroke
        // this gives halfSize 46, tickX ≈ 24.10, insetX ≈ 7.01, tickLength ≈ 20.84, gapOffset ≈
        // 21.70, pathLength ≈ 57.46 and full progress ≈ 71.29.
        this.viewSize = getWidth();
        this.halfSize = (getWidth() - (this.strokeWidth * 2)) / 2;
        float stroke = (float) this.strokeWidth;
        float size = (float) this.viewSize;
        this.outerRect.set(stroke, stroke, size - stroke, size - stroke);
        this.innerRect.set(this.outerRect);
        this.innerRect.inset((float) (this.strokeWidth / 2), (float) (this.strokeWidth / 2));
        this.tickX = (float) ((this.viewSize / 2) - ((this.halfSize * this.sin27) + (this.halfSize - (this.halfSize * this.sin63))));
        // strokeWidth / 2 is integer division, so a 5 px stroke adds 2.
        this.insetX = ((float) (this.halfSize * (1.0d - this.sin63))) + (this.strokeWidth / 2);
        this.baseOffset = 0.0f;
        this.tickLength = this.insetX + (0.33f * ((((this.viewSize * 2) / 3) - this.tickX) + 0.0f));
        this.gapOffset = this.baseOffset + (0.38f * ((this.viewSize / 3) + this.tickX));
        this.pathLength = ((float) this.viewSize) - (this.gapOffset + this.tickLength);
        float fullProgress = (this.pathLength + this.tickLength) - this.insetX;
        // Only progress depends on size, so it alone is reset here to match the state; sweepAngle
        // and alpha already hold their end values.
        if (!this.checked) {
            fullProgress = 0.0f;
        }
        this.progress = fullProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // With neither side EXACTLY, the size falls back to 40 dp minus margins, e.g. 80 px at
        // density 2 less 8 px on each side gives 64. The layout params must be MarginLayoutParams
        // here, or the cast throws.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY && View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int widthLessLeftMargin = dpToPx(this.defaultSizeDp) - marginLayoutParams.leftMargin;
            int defaultSide = Math.min(widthLessLeftMargin - marginLayoutParams.rightMargin, dpToPx(this.defaultSizeDp) - marginLayoutParams.bottomMargin - marginLayoutParams.topMargin);
            width = defaultSide;
            height = defaultSide;
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            // Height is unconstrained, so it copies width to stay square; e.g. an EXACTLY width of
            // 120 gives 120 high.
            height = width;
        } else if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        // Subtracts padding on each axis and keeps the smaller; e.g. 120 x 120 with 10 px padding
        // all round gives a 100 px square.
        int side = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingBottom() - getPaddingTop());
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setChecked(boolean checked) {
        // Always animates and notifies the listener when the state changes.
        setCheckedAnimated(checked, true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.checkedListener = onCheckedChangeListener;
    }

    /**
     * Outside click listeners are dropped, so a click always toggles the box.
     */
    @Override
    @Deprecated
    public void setOnClickListener(View.OnClickListener onClickListener) {
    }

    @Override
    public void toggle() {
        // Animates and notifies the listener, since it goes through setChecked.
        setChecked(!isChecked());
    }

    /**
     * Called from setCheckedAnimated only on a real state change, including clicks and toggle.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(Mt_AnimCheckBox checkBox, boolean checked);
    }
}
