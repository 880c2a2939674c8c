/*
 * Maps a picked image Uri to a file-system path by its scheme, falling back to nopath rather than
 * null for every failure.
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns an image Uri into a file path: a "file:" Uri gives its path, a content Uri the media
 * store's DATA column. Anything that cannot be resolved gives nopath.
 */
public class ImageFilePath {

    /**
     * getPath returns this constant, never null, in every case it cannot resolve.
     */
    public static final String nopath = "";

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return nopath;
        }
        // The scheme test ignores case; a Uri with no scheme matches neither branch and falls
        // through to nopath.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath() != null ? uri.getPath() : nopath;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no DATA column. That is caught below, and the try closes the cursor either
                    // way.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return nopath;
    }
}
