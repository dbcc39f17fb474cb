/*
 * Custom view drawn over the camera preview. It darkens everything outside the framing rectangle,
 * draws corner brackets and an optional border, and moves a laser line down the frame in a
 * repeating animation. Drawing needs two earlier calls: setZxingConfig resolves the colours and
 * builds the paints, and setCameraManager supplies the framing rectangles. Until a camera manager
 * and both rectangles are present, onDraw draws nothing. The animator is created on the first full
 * draw and, on each tick, updates scanLineY and invalidates the view. When a result bitmap is
 * present, it is drawn in place of the laser.
 */
package ir.evsavan.app.all.scanner.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.zxing.ResultPoint;

import ir.evsavan.app.R;
import ir.evsavan.app.all.scanner.camera.CameraManager;
import ir.evsavan.app.all.scanner.config.ScanConfig;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

    private CameraManager cameraManager;
    private Paint laserPaint;
    private Paint cornerPaint ;
    private Bitmap resultBitmap;
    private int maskColor ;
    private int resultViewColor;
    private int cornerColor;
    private int possibleResultColor;
    /**
     * Written by addPossibleResultPoint under a lock on this list, and trimmed so it holds at most
     * 20 entries.
     */
    private List<ResultPoint> possibleResultPoints ;
    private List<ResultPoint> lastPossibleResultPoints;
    private Paint maskPaint;
    private ValueAnimator scanAnimator;
    /**
     * Current laser y coordinate in view pixels, set by the animator's update listener and read by
     * drawLaserLine.
     */
    private int scanLineY;
    /**
     * Reloaded from the camera manager on every draw; the animator's top-to-bottom range is read
     * from it only once, when the animator is first created.
     */
    private Rect frameRect;
    private Paint borderPaint;
    /**
     * Resolved border colour. borderPaint exists only when the config's border colour id is not
     * -1, and drawFrameCorners checks borderPaint.
     */
    private int borderColor = -1;
    private int laserColor;
    private ScanConfig zxingConfig;

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
          maskColor = ContextCompat.getColor(getContext(),R.color.viewfinder_mask);
         resultViewColor = ContextCompat.getColor(getContext(),R.color.result_view);
        possibleResultColor = ContextCompat.getColor(getContext(),R.color.possible_result_points);


        possibleResultPoints = new ArrayList<>(10);
        lastPossibleResultPoints = null;
    }

    private int dipToPixels(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Bracket size follows the frame width: length is 7% of it and thickness is 20% of length,
     * capped at 15. Example: a 600 px frame gives length 42 and thickness 8; a 1200 px frame gives
     * length 84 and thickness 16, which is capped to 15. Each corner is two filled bars drawn just
     * outside the frame edges.
     */
    private void drawFrameCorners(Canvas canvas, Rect frame) {
        if (borderPaint != null) {
            canvas.drawRect(frame, borderPaint);
        }
        int length = (int) (frame.width() * 0.07);
        int radius = (int) (length * 0.2);
        radius = radius > 15 ? 15 : radius;
        //左上
        canvas.drawRect(frame.left - radius, frame.top, frame.left, frame.top + length, cornerPaint);
        canvas.drawRect(frame.left - radius, frame.top - radius, frame.left + length, frame.top, cornerPaint);
        //右上
        canvas.drawRect(frame.right, frame.top, frame.right + radius, frame.top + length, cornerPaint);
        canvas.drawRect(frame.right - length, frame.top - radius, frame.right + radius, frame.top, cornerPaint);

        //左下
        canvas.drawRect(frame.left - radius, frame.bottom - length, frame.left, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left - radius, frame.bottom, frame.left + length, frame.bottom + radius, cornerPaint);
        //右下
        canvas.drawRect(frame.right, frame.bottom - length, frame.right + radius, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - length, frame.bottom, frame.right + radius, frame.bottom + radius, cornerPaint);

    }

    private void drawViewfinderMask(Canvas canvas, Rect frame, int width, int height) {
        // The mask switches to the result colour while a result bitmap is shown. The strips start
        // at right + 1 and bottom + 1, which leaves the frame's right column and bottom row of
        // pixels unmasked.
        maskPaint.setColor(resultBitmap != null ? resultViewColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);
    }

    /**
     * Builds every paint that onDraw uses, maskPaint included, so it has to run (through
     * setZxingConfig) before the first draw that gets past the camera checks. The border paint is
     * created only when the config's border colour id is not -1, and is set to null otherwise.
     */
    private void initPaints() {

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setStrokeWidth(dipToPixels(1));

        if (zxingConfig.getBorderColor() != -1) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(ContextCompat.getColor(getContext(), zxingConfig.getBorderColor()));
            borderPaint.setStrokeWidth(dipToPixels(1));
            borderPaint.setStyle(Paint.Style.STROKE);
        } else {
            borderPaint = null;
        }
        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint.setStrokeWidth(dipToPixels(2));
        laserPaint.setStyle(Paint.Style.FILL);
        laserPaint.setDither(true);
        laserPaint.setColor(laserColor);
    }

    private void drawLaserLine(Canvas canvas, Rect frame) {
        canvas.drawLine(frame.left, scanLineY, frame.right, scanLineY, laserPaint);
    }

    private void startScanAnimation() {
        // Creates the animator only once, so later draws do not restart it. It sweeps from frame
        // top to bottom every 3 s, repeating with no end (-1), and invalidates the view on each
        // tick, which drives the next onDraw.
        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofInt(frameRect.top, frameRect.bottom);
            scanAnimator.setDuration(3000);
            scanAnimator.setInterpolator(new DecelerateInterpolator());
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setRepeatCount(-1); // 循环次数
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scanLineY = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            scanAnimator.start();
        }
    }

    public void clearResultBitmap() {
        // The field is cleared before the bitmap is recycled, so a later draw never reaches the
        // recycled bitmap.
        Bitmap temp = resultBitmap;
        resultBitmap = null;
        if (temp != null) {
            temp.recycle();
        }

        invalidate();
    }

    /**
     * Appends one point and, once the list grows past 20, drops the oldest entries so that only
     * the newest 10 remain. Example: at 21 points, subList(0, 11) is cleared, leaving 10.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            if (size > 20) {
                points.subList(0, size - 10).clear();
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }

        // Both rectangles have to be available before anything is drawn; the preview rectangle is
        // only checked for null here.
        frameRect = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frameRect == null || previewFrame == null) {
            return;
        }
        // 开启扫描动画
        startScanAnimation();
        // The canvas size, not the frame, bounds the darkened area.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        drawViewfinderMask(canvas, frameRect, width, height);

        // 四个边角
        drawFrameCorners(canvas, frameRect);

        // While a result bitmap exists, it is scaled into the frame with alpha 0xA0 on the mask
        // paint, and the laser is not drawn.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            maskPaint.setAlpha(0xA0);
            canvas.drawBitmap(resultBitmap, null, frameRect, maskPaint);
        } else {
            drawLaserLine(canvas, frameRect);
        }
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and nulling the animator means the next full draw after the view is attached
        // again builds a fresh one from the current frame.
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    /**
     * 设置更多别的属性
     */
    public void setZxingConfig(ScanConfig config) {
        // Colour ids from the config are resolved against the context here, and the paints are
        // then rebuilt, so calling this again applies the new colours.
        this.zxingConfig = config;
        cornerColor = ContextCompat.getColor(getContext(), config.getCornerColor());

        if (config.getBorderColor() != -1) {
            borderColor = ContextCompat.getColor(getContext(), config.getBorderColor());
        }

        laserColor = ContextCompat.getColor(getContext(), config.getLaserColor());

        initPaints();
    }

}
