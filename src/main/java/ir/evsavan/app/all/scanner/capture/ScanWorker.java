/*
 * Drives the scan loop between the main thread and one background decode thread. Construction
 * starts the preview and asks CameraManager for a single frame, which arrives on decodeHandler as
 * DECODE. The outcome comes back to this handler as DECODED or DECODE_FAILED, and only a failure
 * asks for the next frame, so one frame is worked on at a time and a read code ends the requests.
 * The torch state arrives from CameraManager as FLASH_STATE. stop ends the loop and the thread.
 */
package ir.evsavan.app.all.scanner.capture;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import ir.evsavan.app.all.scanner.camera.CameraManager;
import ir.evsavan.app.all.scanner.decode.QrDecoder;
import ir.evsavan.app.all.scanner.view.ViewfinderResultCallback;
import ir.evsavan.app.all.scanner.view.ViewfinderView;

/**
 * Runs a scan on the main thread: starts the preview, has each preview frame decoded on a
 * background thread, asks for the next frame until a code is read, and hands the result to the
 * screen.
 */
public class ScanWorker extends Handler {

    /** The screen that shows the scan. */
    public interface ScanHost {
        void onScanResult(Result rawResult);

        void onScanStateChanged(int state);

        ViewfinderView getViewfinderView();

        void drawViewfinder();
    }

    /**
     * Public so that CameraManager.switchFlashLight can post it; the other codes are used only
     * inside this class.
     */
    public static final int FLASH_STATE = 1;
    private static final int DECODE = 2;
    private static final int DECODED = 3;
    private static final int DECODE_FAILED = 4;

    private final ScanHost host;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    public ScanWorker(ScanHost host, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.host = host;
        this.cameraManager = cameraManager;
        // Built once from the host's viewfinder and handed to every decode as its point callback.
        final ViewfinderResultCallback pointCallback = new ViewfinderResultCallback(host.getViewfinderView());
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what != DECODE) return;
                byte[] data = (byte[]) message.obj;
                // arg1 and arg2 are the frame's width and height from requestPreviewFrame; the
                // crop covers the whole frame rather than the framing rect, and false means no
                // mirroring.
                Result result = QrDecoder.decode(new PlanarYUVLuminanceSource(data, message.arg1, message.arg2,
                        0, 0, message.arg1, message.arg2, false), pointCallback);
                // This runs on the decode thread, so the outcome is posted to the main-thread
                // handler instead of calling the host from here.
                if (result != null) ScanWorker.this.obtainMessage(DECODED, result).sendToTarget();
                else ScanWorker.this.sendEmptyMessage(DECODE_FAILED);
            }
        };
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        // After stop no new frame is requested, so a failure that arrives late does not restart
        // the loop.
        if (!running) return;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        host.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODED:
                // A result already being handled when stop ran is dropped, so the host hears
                // nothing after stop.
                if (running) host.onScanResult((Result) message.obj);
                break;
            case DECODE_FAILED:
                requestFrame();
                break;
            case FLASH_STATE:
                host.onScanStateChanged(message.arg1);
                break;
        }
    }

    /**
     * Stops the preview and the decoding thread; pending results are dropped.
     */
    public void stop() {
        // Set first so that a message already being handled neither requests a frame nor reports a
        // result; quit drops any frame not yet decoded, and the last call clears queued replies.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
