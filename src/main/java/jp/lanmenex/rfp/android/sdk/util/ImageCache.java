/*
 * Process-wide cache of bitmaps keyed by image URL, held through soft references that the garbage
 * collector may clear.
 */
package jp.lanmenex.rfp.android.sdk.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageCache {

    private static HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Returns null both when the URL was never stored and when its bitmap has been cleared.
     */
    public static Bitmap getImage(String imageUrl) {
        Bitmap ret = null;

        SoftReference<Bitmap> ref = cache.get(imageUrl);
        if (ref != null) {
            ret = ref.get();
        }

        return ret;
    }

    public static void setImage(String imageUrl, Bitmap image) {
        cache.put(imageUrl, new SoftReference<Bitmap>(image));
    }
}
