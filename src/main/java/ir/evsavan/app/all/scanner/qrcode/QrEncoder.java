/*
 * Renders text as a QR code bitmap, optionally with a logo stamped in the centre. encode first
 * shrinks the logo so it fits within a fifth of each side. It then asks ZXing for a margin-free
 * matrix at the requested size with the highest error-correction level. Finally it fills one ARGB
 * pixel array: inside the logo's box the logo pixel is used unless it is exactly 0, and everywhere
 * else the matrix bit gives opaque black or white. It returns null for null or empty content and
 * when ZXing throws a WriterException.
 */
package ir.evsavan.app.all.scanner.qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrEncoder {
    public static Bitmap encode(String content, int desiredWidth, int desiredHeight, Bitmap logo) {
        if(TextUtils.isEmpty(content)){
            return null;
        }
        int waterMarkWidth = 0, waterMarkHeight = 0;
        // Without a logo, waterMarkWidth and waterMarkHeight stay 0, so the inside-logo test in
        // the pixel loop can never match and these centre values go unused.
        int left = desiredWidth / 2, top = desiredHeight / 2;
        Bitmap logoBitmap = null;
        if (logo != null) {
            Matrix matrix = new Matrix();
            float scaleWidth = desiredWidth * 1.0f / 5 / logo.getWidth();
            float scaleHeight = desiredHeight * 1.0f / 5 / logo.getHeight();
            // Using the smaller factor keeps the logo's aspect ratio and fits both sides within a
            // fifth of the code. Example: a 500x500 code and a 200x100 logo give scaleWidth
            // 100/200 = 0.5 and scaleHeight 100/100 = 1.0; with 0.5 the logo becomes 100x50,
            // placed at left (500-100)/2 = 200 and top (500-50)/2 = 225.
            float minScale = Math.min(scaleWidth, scaleHeight);
            matrix.postScale(minScale, minScale);
            logoBitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(),
                    matrix, true);
        }

        if (logoBitmap != null) {
            waterMarkWidth = logoBitmap.getWidth();
            waterMarkHeight = logoBitmap.getHeight();
            left = (desiredWidth - waterMarkWidth) / 2;
            top = (desiredHeight - waterMarkHeight) / 2;
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符集编码类型
        // Level H gives the most redundancy, which lets the code still scan with its centre hidden
        // under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);
            // Row-major layout, with index y * desiredWidth + x, matching the stride of
            // desiredWidth that setPixels is given below.
            int[] pixels = new int[desiredWidth * desiredHeight];
            for (int y = 0; y < desiredHeight; y++) {
                for (int x = 0; x < desiredWidth; x++) {
                    if (x >= left && x < left + waterMarkWidth
                            && y >= top && y < top + waterMarkHeight) {
                        int pixel = logoBitmap.getPixel(x - left, y - top);
                        // transparent logo pixels show the QR code underneath
                        if (pixel == 0) {
                            // Only a pixel whose whole ARGB value is 0 counts as transparent here;
                            // partly transparent pixels, and transparent pixels with colour bits
                            // set, are copied as they are.
                            boolean b = bitMatrix.get(x, y);
                            if (b) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        pixels[y * desiredWidth + x] = pixel;
                    } else {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * desiredWidth + x] = 0xff000000;
                        } else {
                            pixels[y * desiredWidth + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight);
            return bitmap;
        } catch (WriterException e) {
            System.out.print(e);
            return null;

        }
    }
}
