/*
 * BlurView subclass that, while being constructed, converts a fixed 15 dp radius to pixels and
 * installs a transparent RoundedDrawable of that radius as its background. On API 21 and above the
 * view is also clipped to that background's outline, so the blurred content takes the rounded
 * shape. The onDraw and onMeasure overrides only delegate to the superclass.
 */
package ir.evsavan.app.U.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import ir.evsavan.blrv.BlurView;

public class CustomBlurDialogue extends BlurView {

    public CustomBlurDialogue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Runs from the constructor, so the corners are set before the view is first laid out or
        // drawn.
        applyCornerRadius(context);
    }

    /**
     * Scales by the logical density dpi over 160; with densityDpi 320, 15 dp gives round(15 * 2) =
     * 30 px.
     */
    private int dpToPx(Context ctx, int dp) {
        float density = ctx.getResources().getDisplayMetrics().densityDpi;
        return Math.round((float) dp * (density / 160));
    }

    private void init() {
    }

    private void applyCornerRadius(Context context) {
        double radius = 15;
        int pxValue = dpToPx(context, (int) radius);
        setRoundedCorners(pxValue);
    }

    private void setRoundedCorners(int cornerRadius) {
        if (Build.VERSION.SDK_INT >= 21) {
            RoundedDrawable drawable = new RoundedDrawable(cornerRadius);
            setBackground(drawable);
            // BACKGROUND takes the outline from the RoundedDrawable's rounded rectangle, and
            // setClipToOutline then clips all drawing to it.
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            setClipToOutline(true);
        } else {
            // Below API 21 only the background shape is set; no outline clipping is applied, so
            // content is not rounded.
            setBackgroundDrawable(new RoundedDrawable(cornerRadius));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
