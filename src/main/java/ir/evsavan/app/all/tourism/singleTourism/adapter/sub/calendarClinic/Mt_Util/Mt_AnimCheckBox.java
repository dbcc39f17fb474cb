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

/**
 * Round checkbox drawing a ring, a filled inner disc and an animated tick. The geometry assumes a
 * square view, which onMeasure enforces.
 */
public class Mt_AnimCheckBox extends View implements Checkable {
    private final double sin27;
    private final double sin63;
    private final int animDuration;
    private final int defaultSizeDp;
    private boolean checked;
    private Paint paint;
    private RectF outerRect;
    private RectF innerRect;
    private Path path;
    private float sweepAngle;
    private int alpha;
    private int strokeWidth;
    private int strokeColor;
    private int fillColor;
    private int halfSize;
    private float tickLength;
    private float gapOffset;
    private float baseOffset;
    private float progress;
    private float pathLength;
    private int viewSize;
    private float tickX;
    private float insetX;
    private OnCheckedChangeListener checkedListener;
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
        readAttributes(attributeSet);
    }

    private int dpToPx(int i) {
        return (int) (getContext().getResources().getDisplayMetrics().density * i);
    }

    private void applyPaintDefaults() {
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.strokeColor);
    }

    private void drawOutline(Canvas canvas) {
        applyOutlinePaint();
        // The two arcs start at 202 degrees and sweep in opposite directions, so together they
        // always form a full ring: 360 and 0 when unchecked, 0 and -360 when checked.
        canvas.drawArc(this.outerRect, 202.0f, this.sweepAngle, false, this.paint);
        applyCheckPaint();
        canvas.drawArc(this.outerRect, 202.0f, this.sweepAngle - 360.0f, false, this.paint);
        // The disc uses FILL with the animated alpha, so it fades in as the box becomes checked.
        applyFillPaint();
        canvas.drawArc(this.innerRect, 0.0f, 360.0f, false, this.paint);
    }

    private void readAttributes(AttributeSet attributeSet) {
        boolean z = this.checked;
        if (attributeSet != null) {
            // Indexes 0 to 3 follow the attribute order in the Mt_AnimCheckBox styleable.
            // Reordering the attributes there changes what each read returns.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.Mt_AnimCheckBox);
            this.strokeWidth = (int) obtainStyledAttributes.getDimension(3, (float) dpToPx(this.strokeWidth));
            this.strokeColor = obtainStyledAttributes.getColor(2, this.strokeColor);
            this.fillColor = obtainStyledAttributes.getColor(1, -1);
            z = obtainStyledAttributes.getBoolean(0, false);
            obtainStyledAttributes.recycle();
        } else {
            // Without attributes, the default of 2 is taken as dp, e.g. 6 px at density 3.
            this.strokeWidth = dpToPx(this.strokeWidth);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(this.strokeColor);
        // Registered through super because this class's own setOnClickListener discards whatever
        // it is given.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mt_AnimCheckBox mt_AnimCheckBox = Mt_AnimCheckBox.this;
                mt_AnimCheckBox.setChecked(!mt_AnimCheckBox.checked);
            }
        });
        // Sets the state without animation. pathLength is still 0 here, so onLayout recomputes
        // progress once the size is known.
        applyChecked(z, false);
    }

    private void applyOutlinePaint() {
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setColor(this.strokeColor);
    }

    // Draws the tick in up to two segments, depending on how far the animation has progressed.
    private void drawCheckmark(Canvas canvas) {
        // Zero progress means unchecked at rest, so nothing is drawn.
        if (this.progress == 0.0f) {
            return;
        }
        applyPaintDefaults();
        this.path.reset();
        float f = this.progress;
        float f2 = this.tickX;
        float f3 = (float) (((this.viewSize * 2) / 3) - f2);
        float f4 = this.insetX;
        // First leg only. It runs down at 45 degrees from (insetX, tickX + insetX) towards the
        // corner at (2*viewSize/3 - tickX, 2*viewSize/3).
        if (f <= f3 - f4) {
            this.path.moveTo(f4, f2 + f4);
            Path path2 = this.path;
            float f5 = this.insetX;
            float f6 = this.progress;
            path2.lineTo(f5 + f6, this.tickX + f5 + f6);
        } else {
            float f7 = this.pathLength;
            // The full first leg, plus part of the second leg, which climbs at 45 degrees from the
            // corner as progress grows.
            if (f <= f7) {
                float f8 = this.insetX;
                float f9 = this.tickX;
                this.path.moveTo(this.insetX, f8 + f9);
                Path path3 = this.path;
                int i = this.viewSize;
                path3.lineTo((float) (((i * 2) / 3) - f9), (float) ((i * 2) / 3));
                Path path4 = this.path;
                float f10 = this.progress;
                float f11 = this.insetX;
                int i2 = this.viewSize;
                path4.lineTo(f10 + f11, (float) (((i2 * 2) / 3) - (f10 - (((i2 * 2) / 3) - this.tickX - f11))));
            } else {
                // Past the full tick: shift the whole tick along by the overshoot.
                float f12 = this.insetX;
                float f16 = f - f7;
                this.path.moveTo(f12 + f16, f12 + this.tickX + f16);
                Path path5 = this.path;
                int i3 = this.viewSize;
                path5.lineTo((float) (((i3 * 2) / 3) - this.tickX), (float) ((i3 * 2) / 3));
                Path path6 = this.path;
                float f17 = this.pathLength;
                float f18 = f17 + this.insetX;
                int i4 = this.viewSize;
                path6.lineTo(f18 + f16, (float) (((i4 * 2) / 3) - ((f17 - (((i4 * 2) / 3) - this.tickX - this.insetX)) + f16)));
            }
        }
        canvas.drawPath(this.path, this.paint);
    }

    private void applyChecked(boolean z, boolean z2) {
        this.checked = z;
        if (z2) {
            startAnimation();
            return;
        }
        if (this.checked) {
            this.alpha = 255;
            this.sweepAngle = 0.0f;
            // Full progress, e.g. about 84.67 px for the sizes worked in onLayout.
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
        float f = this.pathLength;
        float f2 = this.tickLength;
        // f4 is the share of the animation spent reaching pathLength. The first arc's sweep
        // shrinks from 360 to 0 over exactly that share, e.g. 68.03 / 84.67 ≈ 0.80.
        final float f3 = (f + f2) - this.insetX;
        final float f4 = f / f3;
        final float f5 = 360.0f / f4;
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator2) {
                float animatedFraction = valueAnimator2.getAnimatedFraction();
                Mt_AnimCheckBox.this.progress = f3 * animatedFraction;
                if (animatedFraction <= f4) {
                    Mt_AnimCheckBox.this.sweepAngle = (float) ((int) ((f4 - animatedFraction) * f5));
                } else {
                    Mt_AnimCheckBox.this.sweepAngle = 0.0f;
                }
                Mt_AnimCheckBox.this.alpha = (int) (animatedFraction * 255.0f);
                Mt_AnimCheckBox.this.invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500).start();
    }

    private void animateCheckOut() {
        final ValueAnimator valueAnimator = this.animator = new ValueAnimator();
        float f = this.pathLength;
        float f2 = this.tickLength;
        float f3 = this.insetX;
        final float f4 = (f + f2) - f3;
        // The tick retracts while the sweep stays 0 until the fraction reaches f5, then grows to
        // 360 at the end, e.g. f5 = 16.63 / 84.67 ≈ 0.20.
        final float f5 = (float) ((f2 - f3) / f4);
        final float f6 = 360.0f / (1.0f - f5);
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator2) {
                float animatedFraction = valueAnimator2.getAnimatedFraction();
                float f = 1.0f - animatedFraction;
                Mt_AnimCheckBox.this.progress = f4 * f;
                if (animatedFraction >= f5) {
                    Mt_AnimCheckBox.this.sweepAngle = (float) ((int) ((animatedFraction - f5) * f6));
                } else {
                    Mt_AnimCheckBox.this.sweepAngle = 0.0f;
                }
                Mt_AnimCheckBox.this.alpha = (int) (f * 255.0f);
                Mt_AnimCheckBox.this.invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(500).start();
    }

    private void startAnimation() {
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

    public void setCheckedAnimated(boolean z, boolean z2) {
        // An unchanged state is a no-op, so the listener fires only on a real change. It fires as
        // the animation starts, not when it ends.
        if (z == this.checked) {
            return;
        }
        applyChecked(z, z2);
        OnCheckedChangeListener onCheckedChangeListener = this.checkedListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, this.checked);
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
        drawOutline(canvas);
        drawCheckmark(canvas);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Only the width is read; this relies on onMeasure making the view square.
        this.viewSize = getWidth();
        this.halfSize = (getWidth() - (this.strokeWidth * 2)) / 2;
        float f = (float) this.strokeWidth;
        float f2 = (float) this.viewSize;
        this.outerRect.set(f, f, f2 - f, f2 - f);
        this.innerRect.set(this.outerRect);
        this.innerRect.inset((float) (this.strokeWidth / 2), (float) (this.strokeWidth / 2));
        // Example with width 120 and stroke 6: halfSize is 54, tickX ≈ 29.60, insetX ≈ 5.89 + 3 =
        // 8.89, tickLength ≈ 25.52, gapOffset ≈ 26.45 and pathLength ≈ 68.03.
        int i5 = this.viewSize;
        int i6 = this.halfSize;
        this.tickX = (float) (((double) (i5 / 2)) - ((((double) i6) * this.sin27) + (((double) i6) - (((double) i6) * this.sin63))));
        this.insetX = ((float) (((double) i6) * (1.0d - this.sin63))) + (this.strokeWidth / 2);
        this.baseOffset = 0.0f;
        int i7 = this.viewSize;
        this.tickLength = this.insetX + (0.33f * ((float) ((((i7 * 2) / 3) - this.tickX) + 0.0f)));
        this.gapOffset = this.baseOffset + (0.38f * ((float) ((i7 / 3) + this.tickX)));
        float f3 = (float) i7;
        float f4 = this.tickLength;
        this.pathLength = f3 - (this.gapOffset + f4);
        float f5 = (this.pathLength + f4) - this.insetX;
        // Brings progress into line with the current state after every layout, since it depends on
        // the sizes just computed.
        if (!this.checked) {
            f5 = 0.0f;
        }
        this.progress = f5;
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        // With neither side EXACTLY, the size falls back to 40 dp minus margins, e.g. 80 px at
        // density 2 less 8 px on each side gives 64. The layout params must be MarginLayoutParams
        // here, or the cast throws.
        if (View.MeasureSpec.getMode(i) != View.MeasureSpec.EXACTLY && View.MeasureSpec.getMode(i2) != View.MeasureSpec.EXACTLY) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int dpToPx = dpToPx(this.defaultSizeDp) - marginLayoutParams.leftMargin;
            int i3 = marginLayoutParams.rightMargin;
            int min = Math.min(dpToPx - i3, dpToPx(this.defaultSizeDp) - marginLayoutParams.bottomMargin - marginLayoutParams.topMargin);
            size = min;
            size2 = min;
        } else if (View.MeasureSpec.getMode(i2) == View.MeasureSpec.UNSPECIFIED) {
            size2 = size;
        } else if (View.MeasureSpec.getMode(i) == View.MeasureSpec.UNSPECIFIED) {
            size = size2;
        }
        // Padding is subtracted and the smaller side wins, so the measured view is always square.
        int min2 = Math.min(size - getPaddingLeft() - getPaddingRight(), size2 - getPaddingBottom() - getPaddingTop());
        setMeasuredDimension(min2, min2);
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
    public void setChecked(boolean z) {
        setCheckedAnimated(z, true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.checkedListener = onCheckedChangeListener;
    }

    @Override
    @Deprecated
    public void setOnClickListener(View.OnClickListener onClickListener) {
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Mt_AnimCheckBox mt_AnimCheckBox, boolean z);
    }
}
