package ir.evsavan.app.all.scanner.decode;

import com.google.zxing.Result;

/**
 * The outcome of decoding a code from a picture.
 */
public interface ImageDecodeCallback {
    void onDecodeSuccess(Result rawResult);

    void onDecodeFailed();
}
