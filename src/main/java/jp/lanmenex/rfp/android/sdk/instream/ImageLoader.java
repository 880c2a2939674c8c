/*
 * Sets an ad image on an ImageView, either from an in-memory cache or, on a cache miss, by
 * downloading and decoding it in a background task. Before loading, the URL is stored as a tag on
 * the view. A bitmap is shown only when the tag still holds that URL, so a recycled view that was
 * since asked for another image is not overwritten by a late result. The listener hears of each
 * image shown and of each failed download or decode.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;
import jp.lanmenex.rfp.android.sdk.util.ImageCache;

class ImageLoader {

    private RFPInstreamAdImageLoaderListener listener;

    /**
     * On a cache hit, the image is set and the listener is called before load returns. On a miss,
     * the view is cleared to transparent so a recycled view does not show stale content during the
     * download.
     */
    public void load(ImageView imageView, String _url) {
        // Lock
        lock(imageView, _url);

        // Load from cache
        Bitmap image = ImageCache.getImage(_url);
        if (image == null) {
            imageView.setImageResource(android.R.color.transparent);
            new LoadImageTask(imageView).execute(_url);
        } else {
            if (checkAndSetImageBitmap(imageView, _url, image)) {
                if (listener != null) {
                    listener.onAdImageLoaded(_url);
                }
            }
        }
    }

    public void setListener(RFPInstreamAdImageLoaderListener listener) {
        this.listener = listener;
    }

    private void lock(ImageView imageView, String url) {
        imageView.setTag(R.string.rfp_instream_ad_image_load_key, url);
    }

    private boolean checkAndSetImageBitmap(ImageView imageView, String url, Bitmap bitmap) {
        // The check compares by reference. The task receives the same String object that load
        // stored as the tag, so a match means that object is still this view's latest request.
        if (url == imageView.getTag(R.string.rfp_instream_ad_image_load_key)) {
            imageView.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    private class LoadImageTask extends BaseAsyncTask<String, Void, Bitmap> {
        private ImageView imageView;
        private String urlString;

        public LoadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // urlString is kept on the task so onPostExecute can check the tag and report the URL
            // to the listener.
            urlString = params[0];
            InputStream stream = null;
            try {
                stream = new URL(urlString).openStream();
                // decodeStream returns null when the data cannot be decoded, and onPostExecute
                // reports that as a failure.
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A failed download or decode is reported to the listener even when the view has since
            // moved on to another URL.
            if (bitmap == null) {
                if (listener != null) {
                    listener.onAdImageLoadedFail(urlString, "failed to load image bitmap");
                }
            } else {
                // A bitmap is cached only if the view still wants it; a stale result is discarded
                // without caching or notifying the listener.
                if (checkAndSetImageBitmap(imageView, urlString, bitmap)) {
                    ImageCache.setImage(urlString, bitmap);
                    if (listener != null) {
                        listener.onAdImageLoaded(urlString);
                    }
                }
            }
        }
    }
}
