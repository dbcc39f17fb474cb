/*
 * Encodes text into QR bitmaps with QrEncoder, draws each one inside a white border, and saves the
 * result as a PNG in a temporary folder. ImageDecodeTask then reads the file back from its path
 * and reports through a callback. Native graphics mode makes the bitmaps hold real pixels for the
 * encoder and decoder. The callback stores the decoded text, or "failed", in a one-element array
 * that each test reads after the task has run.
 */
package ir.evsavan.app.all.scanner;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

import ir.evsavan.app.all.scanner.decode.ImageDecodeCallback;
import ir.evsavan.app.all.scanner.decode.ImageDecodeTask;
import ir.evsavan.app.all.scanner.qrcode.QrEncoder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrRoundTripTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A one-element array lets the anonymous callback set a value the test method can read.
     */
    private final String[] outcome = new String[1];
    private final ImageDecodeCallback callback = new ImageDecodeCallback() {
        @Override
        public void onDecodeSuccess(Result rawResult) {
            outcome[0] = rawResult.getText();
        }

        @Override
        public void onDecodeFailed() {
            outcome[0] = "failed";
        }
    };

    /**
     * The task takes a file path, so the bitmap is compressed to PNG bytes and written to a fresh
     * file in the temporary folder.
     */
    private String save(Bitmap bitmap) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = folder.newFile();
        Files.write(file.toPath(), png.toByteArray());
        return file.getPath();
    }

    @Test
    public void aPictureOfAnEncodedCodeReadsBackItsText() throws Exception {
        // The second holds a finder-like pattern in its data, above the real bottom-left one.
        for (String text : new String[] {"R-9Xk/2aQ==", "R-PDA5cNuJZUw=]n9KVQUf1WSqbC/9BoWKDAQ==]gmbnN73Xudl87LBDH67FQw=="}) {
            // A white border around the code, as a photo of a printed code has.
            Bitmap code = QrEncoder.encode(text, 300, 300, null);
            // 360 is the 300-pixel code plus a 30-pixel margin on each side, which matches the
            // drawing offset below.
            Bitmap picture = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
            new android.graphics.Canvas(picture).drawBitmap(code, 30, 30, null);

            // run() is called directly on the test thread, so outcome is already set when it
            // returns.
            new ImageDecodeTask(save(picture), callback).run();

            // The array is reused across the loop, so each pass checks only the value its own
            // decode wrote.
            assertEquals(text, outcome[0]);
        }
    }

    @Test
    public void aPictureWithoutACodeFails() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        // A plain white image has no code in it, so the decoder must report failure.
        new ImageDecodeTask(save(blank), callback).run();

        assertEquals("failed", outcome[0]);
    }
}
