package ir.evsavan.app.U.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks an image (request REQUEST_PICK) and crops it through the system's crop action into a
 * destination file (request REQUEST_CROP); getOutput gives the cropped image from the result.
 */
public class ImageCropper {

    private static final int REQUEST_PICK = 9162;
    private static final int REQUEST_CROP = 6709;

    private static Uri lastDestination;

    private final Intent intent;
    private final Uri destination;

    private ImageCropper(Uri source, Uri destination) {
        this.destination = destination;
        intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /**
     * Caps the cropped image at width x height pixels (sizes of 0 or less set no cap).
     */
    public ImageCropper withMaxSize(int width, int height) {
        if (width > 0 && height > 0) {
            intent.putExtra("outputX", width).putExtra("outputY", height).putExtra("scale", true);
        }
        return this;
    }

    public void start(Activity activity) {
        lastDestination = destination;
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The cropped image: the result's uri, else the destination of the last crop started.
     */
    public static Uri getOutput(Intent result) {
        Uri uri = result != null ? result.getData() : null;
        if (uri == null && result != null) uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return uri != null ? uri : lastDestination;
    }

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }
}
