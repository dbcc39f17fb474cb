package ir.evsavan.app.U.V.fit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ir.evsavan.app.R;

/**
 * RelativeLayout that fills its width and, when app:fwRatio (height / width) is set, takes its
 * height from the width, e.g. 0.5 for an ad box half as high as wide.
 */
public class FwRl extends RelativeLayout {

    private final float ratio;

    public FwRl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FwRl);
        ratio = a.getFloat(R.styleable.FwRl_fwRatio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
