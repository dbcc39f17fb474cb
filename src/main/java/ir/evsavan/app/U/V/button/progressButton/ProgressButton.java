/*
 * Maps a single progress value onto the button's text, background colour, enabled state and a
 * drawn bar. setProgress changes all of these together, while the three text setters refresh the
 * shown text only when the stored progress already matches their state. onDraw paints the bar
 * beneath the inherited text while the progress is in the busy range.
 */
package ir.evsavan.app.U.V.button.progressButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that shows the state of the work it starts: progress 0 shows the normal text,
 * 1 to 99 a bar filling with the progress (the button is disabled meanwhile), 100 the complete
 * text on green and -1 the error text on red.
 */
public class ProgressButton extends AppCompatButton {

    private static final int NORMAL = 0xFF1976D2;
    private static final int BUSY = 0xFF90A4AE;
    private static final int COMPLETE = 0xFF388E3C;
    private static final int ERROR = 0xFFD32F2F;

    private final Paint barPaint = new Paint();
    private CharSequence mNormalText;
    private CharSequence mCompleteText;
    private CharSequence mErrorText;
    /**
     * Starts at 0, the normal state, which matches the text captured in the constructor.
     */
    private int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text from the layout becomes the normal text, so setProgress(0) brings it back.
        mNormalText = getText();
        barPaint.setColor(NORMAL);
        setTextColor(Color.WHITE);
        setBackgroundColor(NORMAL);
    }

    public void setmNormalText(CharSequence text) {
        mNormalText = text;
        if (progress == 0) setText(text);
    }

    public void setmCompleteText(CharSequence text) {
        mCompleteText = text;
        if (progress == 100) setText(text);
    }

    public void setmErrorText(CharSequence text) {
        mErrorText = text;
        if (progress == -1) setText(text);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only 1 to 99 counts as busy; a value above 100 falls to the last branch and shows the
        // normal text with the button enabled.
        boolean busy = progress > 0 && progress < 100;
        setEnabled(!busy);
        if (progress == 100) {
            setText(mCompleteText);
            setBackgroundColor(COMPLETE);
        } else if (progress < 0) {
            setText(mErrorText);
            setBackgroundColor(ERROR);
        } else {
            // e.g. progress 40 shows "40%" on the grey busy colour.
            setText(busy ? progress + "%" : mNormalText);
            setBackgroundColor(busy ? BUSY : NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0 && progress < 100) {
            // Drawn before super.onDraw so the text lands on top; at progress 40 on a 200px-wide
            // button the bar covers 0 to 80px.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), barPaint);
        }
        super.onDraw(canvas);
    }
}
