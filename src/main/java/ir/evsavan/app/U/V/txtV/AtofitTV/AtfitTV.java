package ir.evsavan.app.U.V.txtV.AtofitTV;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import ir.evsavan.app.U.V.txtV.TxtVP;

/**
 * Text view in the app's font that shrinks its text size (down to 8sp) until the text fits its
 * width in its maximum number of lines (one line when no maximum is set).
 */
public class AtfitTV extends TxtVP {

    private float maxTextSize;
    private final float minTextSize;

    public AtfitTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fit(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) fit(w);
    }

    private void fit(int viewWidth) {
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Called from the super constructor before the sizes are set.
        if (width <= 0 || maxTextSize == 0) return;
        int lines = getMaxLines() == Integer.MAX_VALUE ? 1 : Math.max(1, getMaxLines());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (layout.getLineCount() <= lines) break;
            size = Math.max(minTextSize, size - 1);
        }
        if (size != getTextSize()) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
