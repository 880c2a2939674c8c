/*
 * Shows a remote image. setImageUrl records the URL and queues a download on a pool that every
 * instance shares. WebImage fetches or reuses the bitmap off the main thread, and the result is
 * posted to the UI thread, where it is shown only if its URL is still the latest. measureRatio
 * lets subclasses derive their height from their width.
 */
package js100.midetec.co.th.js100.SmartImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView that shows the image at a URL, loaded in the background (WebImage).
 */
public class SmartImageView extends ImageView {
    /**
     * Static, so at most four downloads run at once across all views; the rest wait in the queue.
     */
    private static final ExecutorService threadPool = Executors.newFixedThreadPool(4);

    /** The URL last asked for: an older download that finishes later is dropped */
    private String imageUrl;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(final String url) {
        // Recorded before the empty check, so a null or empty URL still makes any pending download
        // drop its result.
        imageUrl = url;
        if (url == null || url.length() == 0) return;
        final Context context = getContext();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = new WebImage(url).getBitmap(context);
                if (bitmap == null) return;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageUrl)) setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Measures to the width given and a height of width * heightPart / widthPart.
     */
    protected void measureRatio(int widthMeasureSpec, int widthPart, int heightPart) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates: a width of 1080 at 16:9 gives 1080 * 9 / 16 = 607.
        setMeasuredDimension(width, width * heightPart / widthPart);
    }
}
