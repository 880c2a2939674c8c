/*
 * Downloads an image from a URL on a background thread and shrinks it to about 50000 pixels when
 * it is larger, then hands the bitmap to the listener on the UI thread. The URL is opened twice:
 * once to read only the dimensions and once to decode the image. An IOException yields null, and a
 * null result produces no listener call at all.
 */
package js100.midetec.co.th.js100.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Async TASK for URL GET Method
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    ImageView mImageView = null;
    DownloadListener mlistener;

    public DownloadImageTask(DownloadListener p_listener) {
        mlistener = p_listener;
    }

    public DownloadImageTask(DownloadListener p_listener, ImageView imageView) {
        mlistener = p_listener;
        mImageView = imageView;
    }

    public interface DownloadListener{
        public void onDownloaded(Bitmap bitmap);
        public void onDownloadError();

    }

    /**
     * Uses only the first URL, so execute must be given at least one.
     */
    protected Bitmap doInBackground(String... urls) {
        return getBitmap(urls[0]);
    }

    private Bitmap getBitmap(String src)  {
        try {
            InputStream inputStream = new URL(src).openStream();
            BitmapFactory.Options options_ = new BitmapFactory.Options();
            options_.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options_);
            // The bounds pass consumes this stream, so a fresh one is opened below for the real
            // decode.
            inputStream.close();

            // Find the smallest scale factor that brings the pixel count under the limit
            int maxSize_ = 50000;
            double mScaleFactor = 1;
            // Example: 1000x800 is 800000 pixels. Factors 1, 2 and 3 give 800000, 200000 and 88888
            // pixels, all over the limit; factor 4 gives exactly 50000, so the loop stops at 4.
            int size_ = options_.outWidth * options_.outHeight;
            while (size_ * (1 / Math.pow(mScaleFactor, 2)) > maxSize_) mScaleFactor++;

            inputStream = new URL(src).openStream();
            Bitmap map;
            if (mScaleFactor > 1) {
                // Steps back one factor so the subsampled decode stays above the limit and the
                // final resize shrinks the image rather than enlarging it. In the example,
                // inSampleSize becomes 3.
                mScaleFactor--;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = (int)mScaleFactor;
                Bitmap loResImage = BitmapFactory.decodeStream(inputStream,null,options);
                // Chooses the height that yields maxSize_ pixels at the decoded aspect ratio. For
                // a ratio of 1.25, sqrt(50000/1.25) is 200 and the width is 200*1.25 = 250, giving
                // 250x200.
                double dstHeight = Math.sqrt(maxSize_ / ((double)loResImage.getWidth() / loResImage.getHeight()));
                int dstWidth = (int)(dstHeight / loResImage.getHeight() * loResImage.getWidth());
                map = Bitmap.createScaledBitmap(loResImage, dstWidth, (int)dstHeight, true);
                // Frees the intermediate bitmap's pixels; only the scaled copy is returned.
                loResImage.recycle();
                System.gc();
            } else {
                map = BitmapFactory.decodeStream(inputStream);
            }
            inputStream.close();
            return map;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    protected void onPostExecute(Bitmap result) {

        if ( result != null )  {
            mlistener.onDownloaded(result);
        }
    }
}
