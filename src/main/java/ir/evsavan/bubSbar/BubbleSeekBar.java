/*
 * Maps the plain SeekBar progress, which runs from 0, onto a range starting at mMin: the value
 * reported and shown is mMin plus the progress. A private change listener set in the constructor
 * turns SeekBar callbacks into OnProgressChangedListener calls and toggles mTracking. onDraw reads
 * mTracking to draw the bubble only during a drag. ConfigBuilder gathers colours and a value and
 * applies them to this bar in one build() call.
 */
package ir.evsavan.bubSbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import ir.evsavan.app.R;

/**
 * A seek bar over whole steps from min to max (attributes bsb_min, bsb_max; 0 to 100 by default)
 * that shows its value in a bubble above the thumb while it is dragged.
 */
public class BubbleSeekBar extends SeekBar {

    private final float mMin;
    private final float mBubbleRadius;
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTracking;
    private OnProgressChangedListener mProgressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        mMin = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0f);
        float max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100f);
        a.recycle();
        // With bsb_min 10 and bsb_max 50 the bar has 40 steps; fractional bounds are rounded, so
        // 0.5 to 10 gives round(9.5) = 10 steps.
        setMax(Math.round(max - mMin));
        float density = context.getResources().getDisplayMetrics().density;
        mBubbleRadius = 14 * density;
        mBubblePaint.setColor(0xFF009688);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // room for the bubble above the track
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (2 * mBubbleRadius), getPaddingRight(), getPaddingBottom());
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mProgressListener != null) {
                    mProgressListener.onProgressChanged(BubbleSeekBar.this, getProgressValue(), getProgressFloat(), fromUser);
                    // Changes not made by the user get no stop-tracking callback, so the final
                    // value is reported here with fromUser false; user changes get it from
                    // onStopTrackingTouch with true.
                    if (!fromUser) {
                        mProgressListener.getProgressOnFinally(BubbleSeekBar.this, getProgressValue(), getProgressFloat(), false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
                invalidate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                invalidate();
                if (mProgressListener != null) {
                    mProgressListener.getProgressOnActionUp(BubbleSeekBar.this, getProgressValue(), getProgressFloat());
                    mProgressListener.getProgressOnFinally(BubbleSeekBar.this, getProgressValue(), getProgressFloat(), true);
                }
            }
        });
    }

    private int getProgressValue() {
        // A min of 0.5 and a progress of 3 give 3.5, which is reported as 4.
        return Math.round(getProgressFloat());
    }

    private float getProgressFloat() {
        return mMin + getProgress();
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mProgressListener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mTracking || getThumb() == null) {
            return;
        }
        // The bubble's x follows the thumb centre, shifted by the left padding less the thumb
        // offset, which is the same shift the SeekBar applies when it draws the thumb.
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        float y = mBubbleRadius;
        canvas.drawCircle(x, y, mBubbleRadius, mBubblePaint);
        // Ascent is negative and descent positive, so subtracting half their sum centres the text
        // on y: an ascent of -11 and a descent of 3 move the baseline 4 pixels down.
        canvas.drawText(String.valueOf(getProgressValue()), x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    /** Sets colours and the value together; {@link #build()} applies them. */
    public class ConfigBuilder {
        /**
         * A null field leaves that setting unchanged when build() runs.
         */
        private Integer mSecondTrackColor;
        private Integer mThumbColor;
        private Integer mBubbleColor;
        private Float mProgress;

        /** The colour of the track up to the thumb. */
        public ConfigBuilder secondTrackColor(int color) {
            mSecondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            mThumbColor = color;
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            mBubbleColor = color;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            mProgress = progress;
            return this;
        }

        public void build() {
            // Tint lists need API 21; on older versions the track and thumb colours are ignored.
            if (Build.VERSION.SDK_INT >= 21) {
                if (mSecondTrackColor != null) {
                    setProgressTintList(ColorStateList.valueOf(mSecondTrackColor));
                }
                if (mThumbColor != null) {
                    setThumbTintList(ColorStateList.valueOf(mThumbColor));
                }
            }
            if (mBubbleColor != null) {
                mBubblePaint.setColor(mBubbleColor);
            }
            if (mProgress != null) {
                // Converted back to a step: with mMin 10, a progress of 25.6 gives round(15.6) =
                // 16, which SeekBar keeps within 0 to max. A change made here reaches the listener
                // with fromUser false.
                setProgress(Math.round(mProgress - mMin));
            }
            invalidate();
        }
    }

    /**
     * During a drag, each step calls onProgressChanged; on release, getProgressOnActionUp and then
     * getProgressOnFinally are called, in that order.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
