/*
 * Builds and finds app-specific directories of the form Android/data/<package> under storage
 * roots.
 */
package ir.evsavan.app.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class StorageUtils {

    public static File createAppDir(Context context, File baseStorage, String subDir) {
        String APP_DIR_FORMAT = TextUtils.join(File.separator, new String[]{"Android", "data", context.getPackageName(), "files", subDir});
        File dir = new File(baseStorage, APP_DIR_FORMAT);
        // The mkdirs result is ignored, so the returned directory may not exist, for example when
        // baseStorage is not writable.
        dir.mkdirs();
        return dir;
    }

    public static List<File> findStorageDirs(Context context) {
        final String APP_DIR_FORMAT = TextUtils.join(File.separator, new String[]{"Android", "data", context.getPackageName()});
        // Keeps the direct children of /storage that already hold a writable
        // Android/data/<package> directory. If /storage cannot be listed, the result is an empty,
        // fixed-size list.
        File[] dirs = new File("/storage").listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                File appDir = new File(pathname, APP_DIR_FORMAT);
                return appDir.exists() && appDir.canWrite();
            }
        });
        return Arrays.asList(dirs != null ? dirs : new File[0]);
    }
}
