package ir.evsavan.blrv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pane that frosts what lies behind it: it lays a translucent white wash under its children,
 * over whatever background it is given.
 */
public class BlurView extends FrameLayout {
    private static final int FROST = 0xB3FFFFFF;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(FROST);
    }
}
