package ir.evsavan.app.all.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import ir.evsavan.app.all.scanner.capture.ScanWorker;
import ir.evsavan.app.all.scanner.config.ScanConfig;

/**
 * Opens the back camera on a surface, in portrait, and hands single preview frames to the decoder.
 * The framing rect is a centred square of 5/8 of the screen's shorter side.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private final Context context;
    private final ScanConfig config;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;
    private boolean torchOn;
    private Rect framingRect;
    private Rect framingRectInPreview;

    public CameraManager(Context context, ScanConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        if (camera != null) return;
        Camera opened = Camera.open();
        if (opened == null) throw new IOException("No camera");
        try {
            opened.setPreviewDisplay(holder);
            opened.setDisplayOrientation(90);
            Camera.Parameters parameters = opened.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                opened.setParameters(parameters);
            }
            Camera.Size size = opened.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        camera = opened;
    }

    public synchronized void closeCamera() {
        if (camera == null) return;
        stopPreview();
        camera.release();
        camera = null;
        torchOn = false;
        framingRectInPreview = null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and its NV21 bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) return;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (data != null) handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
            }
        });
    }

    /**
     * Turns the torch on or off, and tells the worker the new state (1 on, 0 off).
     */
    public synchronized void switchFlashLight(ScanWorker handler) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        torchOn = !torchOn;
        parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        if (handler != null) handler.obtainMessage(ScanWorker.FLASH_STATE, torchOn ? 1 : 0, 0).sendToTarget();
    }

    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rect in preview frame coordinates. The preview is landscape and shown turned to
     * portrait, so the screen's x runs along the frame's height. Null before the camera opened.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null && previewSize != null) {
            Rect rect = new Rect(getFramingRect());
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            rect.left = rect.left * previewSize.y / metrics.widthPixels;
            rect.right = rect.right * previewSize.y / metrics.widthPixels;
            rect.top = rect.top * previewSize.x / metrics.heightPixels;
            rect.bottom = rect.bottom * previewSize.x / metrics.heightPixels;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }
}
