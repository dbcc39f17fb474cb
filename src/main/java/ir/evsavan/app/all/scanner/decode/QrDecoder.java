package ir.evsavan.app.all.scanner.decode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a code from luminance data with zxing, for both the camera frames and picked pictures:
 * first with the local-threshold binarizer, then with the histogram one, then with the detector
 * that weighs every three finder patterns found.
 */
public class QrDecoder {

    /**
     * Returns the result, or null when no code is found. The callback, when given, hears of the
     * points found on the way.
     */
    public static Result decode(LuminanceSource source, ResultPointCallback callback) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        if (callback != null) hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        // Keeps the local-threshold picture it makes, for the last try below.
        BinaryBitmap hybrid = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return reader.decodeWithState(hybrid);
        } catch (NotFoundException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e2) {
                // The first detector keeps the first three finder patterns it confirms. About one
                // code in seventy has a finder-like pattern in its data, found before the real one.
                try {
                    return new QRCodeMultiReader().decodeMultiple(hybrid, hints)[0];
                } catch (NotFoundException e3) {
                    return null;
                }
            }
        } finally {
            reader.reset();
        }
    }
}
