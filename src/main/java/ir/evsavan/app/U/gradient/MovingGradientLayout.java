/*
 * FrameLayout whose background GradientDrawable changes color without stopping. In animator mode,
 * two infinitely reversing ARGB ValueAnimators run together: one stores startColor, and the other
 * stores endColor and then pushes both into the drawable. In timer mode, a Timer sends messages to
 * a Handler, which steps every RGB channel of both colors up and down between 0 and 255. The
 * shared color fields are written only by these callbacks. Animation starts in the constructor,
 * restarts on every attach and is cancelled on detach.
 */
package ir.evsavan.app.U.gradient;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;

import ir.evsavan.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class MovingGradientLayout extends FrameLayout {
    private Timer timer;
    private TimerTask timerTask;
    private AnimatorSet animatorSet;
    /**
     * Current 0–255 channel values of the start and end colors in timer mode; the matching Up
     * flags record whether each channel is rising or falling, and all of them start true.
     */
    private int redChannel, greenChannel, blueChannel, endRedChannel, endGreenChannel, endBlueChannel;
    boolean redUp = true, greenUp = true, blueUp = true, endRedUp = true, endGreenUp = true, endBlueUp = true;

    private int startColor;
    private int endColor;
    private int[] colors;
    private int duration;
    private boolean reverse;
    private boolean singleColor;
    private boolean useTimer;
    private GradientDrawable gradientDrawable;

    public MovingGradientLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovingGradientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovingGradientLayout,
                0, 0);

        // Defaults: colors not reversed, a single-color background and animator mode rather than
        // timer mode.
        reverse = a.getBoolean(3, false);
        singleColor = a.getBoolean(2, true);
        useTimer = a.getBoolean(4, false);

        // The colors attribute is required: without it the id is -1, and getIntArray throws
        // Resources.NotFoundException out of the constructor.
        int colorsRes = a.getResourceId(0, -1);
        int[] colors = getResources().getIntArray(colorsRes);
        this.colors = colors;
        // Length in ms of one forward or backward pass in animator mode; in timer mode it sets the
        // tick period.
        duration = a.getInt(1, 3000);
        a.recycle();

        // startColor and endColor are still 0 here, so the drawable stays transparent until the
        // first animation update or timer step.
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        int[] gradientColors;
        if (singleColor)
            gradientColors = new int[]{startColor, startColor};
        else
            gradientColors = new int[]{startColor, endColor};
        gradientDrawable = new GradientDrawable(
                orientation,
                gradientColors
        );
        // use gradient as self background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            setBackground(gradientDrawable);
        else
            setBackgroundDrawable(gradientDrawable);
        // begin the magic
        startAnimation();
    }

    /**
     * Runs from the constructor and again on every attach, so it cancels any earlier AnimatorSet
     * before building a new one. Timer mode restarts through startColorTimer instead. Any
     * exception during setup is sent to Crashlytics, and the background then stays as it was.
     */
    private void startAnimation() {
        try {
            // check if timer needed
            if (useTimer) {
                startColorTimer();
                return;
            }
            // two animators: one for the start color, one for the end color
            ValueAnimator animStartIndicator = ValueAnimator.ofInt(colors);
            animStartIndicator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Only stores the value; the drawable is updated by the end-color listener,
                    // which works because both animators run in lockstep.
                    startColor = (Integer) animation.getAnimatedValue();
                }
            });
            animStartIndicator.setEvaluator(new ArgbEvaluator());
            // REVERSE with INFINITE plays forward and then backward forever, so the colors A, B, C
            // cycle A→B→C→B→A and so on.
            animStartIndicator.setRepeatMode(ValueAnimator.REVERSE);
            animStartIndicator.setRepeatCount(ValueAnimator.INFINITE);

            // reversed copy of the colors for the end color
            int[] cloneArray = colors.clone();
            // In-place reversal that swaps mirrored pairs up to the midpoint; for length 5 it
            // swaps 0↔4 and 1↔3 and leaves index 2 alone.
            for (int i = 0; i < cloneArray.length >> 1; i++) {
                int temp = cloneArray[i];
                cloneArray[i] = cloneArray[cloneArray.length - 1 - i];
                cloneArray[cloneArray.length - 1 - i] = temp;
            }

            // With reverse set, the end color walks the array backwards, so the two gradient ends
            // move in opposite directions.
            ValueAnimator animEndIndicator = ValueAnimator.ofInt(!reverse ? colors : cloneArray);
            animEndIndicator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    endColor = (Integer) animation.getAnimatedValue();
                    // setColors needs Jelly Bean; earlier versions get a solid startColor instead
                    // of a two-stop gradient.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (singleColor)
                            gradientDrawable.setColors(new int[]{startColor, startColor});
                        else
                            gradientDrawable.setColors(new int[]{startColor, endColor});
                    } else {
                        gradientDrawable.setColor(startColor);
                    }
                }
            });
            animEndIndicator.setEvaluator(new ArgbEvaluator());
            animEndIndicator.setRepeatMode(ValueAnimator.REVERSE);
            animEndIndicator.setRepeatCount(ValueAnimator.INFINITE);
            // Cancelling the old set keeps repeated attach calls from stacking parallel animators
            // on the same drawable.
            if (animatorSet != null)
                animatorSet.cancel();
            animatorSet = new AnimatorSet();
            // The set's duration is applied to both child animators, so they stay aligned.
            animatorSet.setDuration(duration);
            animatorSet.play(animStartIndicator).with(animEndIndicator);
            animatorSet.start();
        } catch (Exception ex){
            try {
                Crashlytics.logException(ex);
            } catch (Exception ignored) {}
        }
    }

    private void startColorTimer() {
        // Timer mode uses only the first and last array entries as starting colors; after this the
        // array is not read again.
        startColor = colors[0];
        endColor = colors[colors.length - 1];

        redChannel = Color.red(startColor);
        greenChannel = Color.green(startColor);
        blueChannel = Color.blue(startColor);

        endRedChannel = Color.red(endColor);
        endGreenChannel = Color.green(endColor);
        endBlueChannel = Color.blue(endColor);

        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread; sending a message moves each
                // step onto the handler's thread, where the drawable is changed.
                handler.sendEmptyMessage(Integer.MAX_VALUE - 1023);
            }
        };
        // Period is duration/512 ms with a floor of 32 ms: 3000 gives 5, so 32 is used, and 20000
        // gives 39. A channel needs about 510 one-unit steps to go up to 255 and back, so one full
        // sweep takes about duration ms when the floor does not apply.
        timer.schedule(timerTask, 0, duration / 512 > 32 ? duration / 512 : 32);
    }

    /**
     * Moves each of the six channels by one per tick and turns it around at 255 or 0; for example,
     * a rising red at 254 becomes 255 and starts falling, then goes to 254, 253 and so on.
     */
    private void stepColors() {
        if (redUp) {
            redChannel++;
            if (redChannel >= 0xFF)
                redUp = false;
        } else {
            redChannel--;
            if (redChannel <= 0)
                redUp = true;
        }
        if (greenUp) {
            greenChannel++;
            if (greenChannel >= 0xFF)
                greenUp = false;
        } else {
            greenChannel--;
            if (greenChannel <= 0)
                greenUp = true;
        }
        if (blueUp) {
            blueChannel++;
            if (blueChannel >= 0xFF)
                blueUp = false;
        } else {
            blueChannel--;
            if (blueChannel <= 0)
                blueUp = true;
        }

        if (endRedUp) {
            endRedChannel++;
            if (endRedChannel >= 0xFF)
                endRedUp = false;
        } else {
            endRedChannel--;
            if (endRedChannel <= 0)
                endRedUp = true;
        }
        if (endGreenUp) {
            endGreenChannel++;
            if (endGreenChannel >= 0xFF)
                endGreenUp = false;
        } else {
            endGreenChannel--;
            if (endGreenChannel <= 0)
                endGreenUp = true;
        }
        if (endBlueUp) {
            endBlueChannel++;
            if (endBlueChannel >= 0xFF)
                endBlueUp = false;
        } else {
            endBlueChannel--;
            if (endBlueChannel <= 0)
                endBlueUp = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (singleColor) {
                gradientDrawable.setColors(new int[]{Color.rgb(
                        redChannel,
                        greenChannel,
                        blueChannel), Color.rgb(
                        redChannel,
                        greenChannel,
                        blueChannel)});
            } else {
                gradientDrawable.setColors(new int[]{Color.rgb(
                        redChannel,
                        greenChannel,
                        blueChannel), Color.rgb(
                        endRedChannel,
                        endGreenChannel,
                        endBlueChannel)});
            }
        } else {
            gradientDrawable.setColor(Color.rgb(
                    redChannel,
                    greenChannel,
                    blueChannel));
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view; the what
     * code only filters out other messages.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == Integer.MAX_VALUE - 1023) {
                stepColors();
            }
        }
    };

    /**
     * Returns the live background drawable; colors set on it are overwritten by the next animation
     * update or timer tick.
     */
    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both modes so no ticks or updates keep running after detach; onAttachedToWindow
        // starts them again through startAnimation.
        try {
            if (timer != null)
                timer.cancel();
            if (timerTask != null)
                timerTask.cancel();
            if (animatorSet != null)
                animatorSet.cancel();
        } catch (Exception ex){
            try {
                Crashlytics.logException(ex);
            } catch (Exception ignored) {}
        }
    }
}
