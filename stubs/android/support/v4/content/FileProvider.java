// Stand-in for the support library's FileProvider (not in the served support-v4): gives the
// content Uri of a file under the provider's authority, content://authority/root/path.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {
    private FileProvider() {
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        // The support library's FileProvider reads the provider's path configuration and throws
        // IllegalArgumentException for a file outside it. This stub ignores both and maps every
        // file under "root".
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath("root").appendEncodedPath(file.getAbsolutePath().substring(1)).build();
    }
}
