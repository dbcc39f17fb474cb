/*
 * Draws a progress ring in onDraw: a full background circle, then an arc from twelve o'clock
 * clockwise sized by progress over maxValue, then prefix, text and suffix centred. Every setter
 * stores its value or paint setting and calls invalidate, so the ring redraws with it. Stroke
 * widths are given in dp and turned into pixels by the screen density.
 */
package ir.evsavan.app.all.travel.Tp_UtilLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress out of a maximum: a background ring, the progress arc from the top
 * clockwise, and a text (prefix + text + suffix) in the middle. setBackgroundColor colours the
 * ring, not the view.
 */
public class Tp_CircularPBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    /**
     * Defaults to 100, so progress reads as a percentage until setMaxValue changes it.
     */
    private float maxValue = 100f;
    private String text = "";
    private String prefix = "";
    private String suffix = "";

    public Tp_CircularPBar(Context context) {
        this(context, null);
    }

    public Tp_CircularPBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default strokes of 3dp and text of 12dp are scaled to pixels; at density 2 the strokes
        // are 6 pixels.
        float density = getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        backgroundPaint.setStrokeWidth(3 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** The progress arc's width, in dp. */
    public void setStrokeWidth(float width) {
        progressPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** The background ring's width, in dp. */
    public void setBackgroundWidth(float width) {
        backgroundPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the wider stroke keeps both rings from being clipped; strokes of 6 and
        // 8 pixels give an inset of 4.
        float inset = Math.max(backgroundPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2;
        // The smaller side keeps the ring circular in the top-left square, so on a wide view the
        // extra width stays empty.
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // Progress above maxValue is capped at a full circle, and a maxValue of zero or less draws
        // no arc; for example, 30 of 120 sweeps 90 degrees.
        float sweep = maxValue > 0 ? 360f * Math.min(progress, maxValue) / maxValue : 0;
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
        // Subtracting half of descent plus ascent centres the glyphs vertically in the square.
        float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(prefix + text + suffix, size / 2, y, textPaint);
    }
}
