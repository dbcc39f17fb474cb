/*
 * Reads a picture file into memory, decodes it at reduced size with BitmapFactory and passes its
 * pixels to QrDecoder, then calls one of the two callbacks. A read error, an undecodable picture
 * or no code found all lead to onDecodeFailed. run blocks on file and decode work, and the
 * callback runs on whichever thread called run.
 */
package ir.evsavan.app.all.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes a code from a picture file and reports the result. The picture is read at most about
 * 1024 pixels on its longer side.
 */
public class ImageDecodeTask implements Runnable {
    private static final int MAX_SIDE = 1024;
    private final String path;
    private final ImageDecodeCallback callback;

    public ImageDecodeTask(String path, ImageDecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null path skips reading and reports failure.
        Result result = path == null ? null : decode(path);
        if (result != null) callback.onDecodeSuccess(result);
        else callback.onDecodeFailed();
    }

    private static Result decode(String path) {
        byte[] data;
        try {
            data = readFile(path);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, so the scale is chosen before any
        // pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // No point callback is passed, since no viewfinder draws during this decode.
        return QrDecoder.decode(new RGBLuminanceSource(width, height, pixels), null);
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        // The whole file goes into one array sized by its length; readFully throws if the file
        // ends early, and decode turns that into a failure.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        return data;
    }
}
