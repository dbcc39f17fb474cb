/*
 * Draws a rounded border around the frame's content, with an optional legend set into the top
 * edge. The constructor reads the legend once and pads the content so it stays inside the border
 * and below the legend. Each onDraw draws the border; when a legend exists, a band around it is
 * clipped out of the border before the text is drawn in that gap.
 */
package ir.evsavan.fldsetv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.evsavan.app.R;

/**
 * A field set: a rounded border around its content with a legend (attribute fsv_legend) set into
 * the top line.
 */
public class FldSetV extends FrameLayout {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBorderRect = new RectF();
    /**
     * Fixed at construction; null or empty draws the border without a gap.
     */
    private final String mLegend;
    private final float mRadius;

    public FldSetV(Context context) {
        this(context, null);
    }

    public FldSetV(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this a FrameLayout skips onDraw and no border is drawn.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FldSetV);
        mLegend = a.getString(R.styleable.FldSetV_fsv_legend);
        a.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with density; at density 2 the radius is 12px, the stroke 3px and the legend
        // text 28px.
        mRadius = 6 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(1.5f * density);
        mLegendPaint.setTextSize(14 * density);
        setColors(0xFF757575, 0xFF212121);
        int pad = (int) (8 * density);
        // Adds 8dp on every side and the legend text height on top, on top of any padding from
        // attributes.
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad + (int) mLegendPaint.getTextSize(),
                getPaddingRight() + pad, getPaddingBottom() + pad);
    }

    public void setColors(int borderColor, int legendColor) {
        mBorderPaint.setColor(borderColor);
        mLegendPaint.setColor(legendColor);
        // Redraws with the new colours.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is inset by half the stroke so the stroke is not cut off at the view's edges.
        float half = mBorderPaint.getStrokeWidth() / 2;
        // The top line runs at half the legend's height, so the legend straddles it.
        float top = mLegendPaint.getTextSize() / 2;
        mBorderRect.set(half, top, getWidth() - half, getHeight() - half);
        if (TextUtils.isEmpty(mLegend)) {
            canvas.drawRoundRect(mBorderRect, mRadius, mRadius, mBorderPaint);
            return;
        }
        float gap = mLegendPaint.getTextSize() / 3;
        float textWidth = mLegendPaint.measureText(mLegend);
        // the legend sits at the start of the top line, with a gap cut out of the line around it
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // Left to right, the legend starts two radii from the left edge; right to left, it ends
        // two radii from the right. E.g. width 300, radius 12, text width 50 gives 226 in RTL.
        float textLeft = rtl ? getWidth() - 2 * mRadius - textWidth : 2 * mRadius;
        canvas.save();
        // DIFFERENCE removes the band around the legend, so the border is not drawn under the
        // text; save and restore keep the clip to the border only.
        canvas.clipRect(textLeft - gap, 0, textLeft + textWidth + gap, top + half * 2, android.graphics.Region.Op.DIFFERENCE);
        canvas.drawRoundRect(mBorderRect, mRadius, mRadius, mBorderPaint);
        canvas.restore();
        // ascent is negative, so this baseline puts the text's vertical centre on the top line.
        canvas.drawText(mLegend, textLeft, top - (mLegendPaint.ascent() + mLegendPaint.descent()) / 2, mLegendPaint);
    }
}
