package ir.evsavan.app.Utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {
    public static MultipartBody.Part createImagePart(String key, File file) {
        return MultipartBody.Part.createFormData(key, file.getName(),
                                                 RequestBody.create(MediaType.parse("image/*"),
                                                                    file));
    }

    public static MultipartBody.Part createFormPart(String key, String value) {
        return MultipartBody.Part.createFormData(key, value);
    }

    public static MultipartBody.Part[] createImageParts(Context context, String key, ArrayList<Uri> images) {
        // The array matches the list size. A Uri with a null path leaves a null entry at that
        // index, and an empty list gives an empty array. A media store Uri ("/external...") is
        // resolved to its file path, as for a single image.
        MultipartBody.Part[] imagesParts = new MultipartBody.Part[images.size()];
        for (int index = 0; index < images.size(); index++) {
            String path = images.get(index).getPath();
            if (path != null && path.startsWith("/external"))
                path = ImageUtils.getImagePath(context, images.get(index));
            if (path != null) {
                File file = new File(path);
                imagesParts[index] =
                        MultipartBody.Part.createFormData(key, file.getName(),
                                                          RequestBody.create(
                                                                  MediaType.parse("image/*"),
                                                                  file));
            }
        }
        return imagesParts;
    }

}
