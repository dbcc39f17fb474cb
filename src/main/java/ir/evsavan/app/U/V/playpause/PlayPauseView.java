/*
 * Draws everything in onDraw from the view's current size and a single playing flag. toggle flips
 * the flag and asks for a redraw. No touch handling is attached here, so the caller must call
 * toggle itself.
 */
package ir.evsavan.app.U.V.playpause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play/pause button: a triangle while paused, two bars while playing; toggle() switches.
 */
public class PlayPauseView extends View {

    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sign = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * False at start, so the triangle is drawn first.
     */
    private boolean playing;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(0xFF37474F);
        sign.setColor(Color.WHITE);
    }

    public void toggle() {
        playing = !playing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side, so the circle fits a view that is not square.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, circle);
        // The sign is scaled to half the radius; e.g. a 100px view gives r 50 and s 25, so the
        // bars run from cx-20 to cx-6.25 and from cx+6.25 to cx+20.
        float s = r / 2;
        if (playing) {
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.25f, cy + s, sign);
            canvas.drawRect(cx + s * 0.25f, cy - s, cx + s * 0.8f, cy + s, sign);
        } else {
            // The path object is reused, so it is cleared before each triangle.
            path.reset();
            path.moveTo(cx - s * 0.6f, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s * 0.6f, cy + s);
            path.close();
            canvas.drawPath(path, sign);
        }
    }
}
