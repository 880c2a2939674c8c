/*
 * Downloads an image over HTTP and keeps decoded bitmaps in one static LRU cache keyed by URL.
 * After the first success, every WebImage for that URL returns the cached Bitmap without a network
 * call. Failures are never cached, so a later call tries again.
 */
package js100.midetec.co.th.js100.SmartImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image at a URL. getBitmap downloads it (blocking: call it off the main thread) and keeps it in a
 * memory cache shared by all WebImages; null when the URL gives no image.
 */
public class WebImage {
    /**
     * The budget is counted in bytes through sizeOf: 8 * 1024 * 1024 = 8,388,608, so two 1000x1000
     * ARGB_8888 bitmaps of 4,000,000 bytes each fit, and a third evicts the least recently used.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final String url;

    public WebImage(String url) {
        this.url = url;
    }

    public Bitmap getBitmap(Context context) {
        if (url == null || url.length() == 0) return null;
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) return bitmap;
        try {
            // A URL that is not http or https fails this cast; the exception is caught below and
            // yields null.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including a timeout after 5 s to connect or 10 s between reads, gives
            // null.
            return null;
        }
        // Two threads may fetch the same URL at once; the later put simply replaces the earlier
        // entry.
        if (bitmap != null) cache.put(url, bitmap);
        return bitmap;
    }
}
