/*
 * Holds a context and listener for map layer loading and offers LoadImage, a background task that
 * first clears old shortcut images from the cache directory and then loads each given
 * ImageCacheObject before signalling success.
 */
package js100.midetec.co.th.js100.Config;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryMapLayer {

    public static final String VERSION_KEY = "mapConfigVersion";

    Context mContext;
    QueryLayerListener mListener;

    public QueryMapLayer(Context context, String authenToken, QueryLayerListener listener) {
        mContext = context;

        mListener = listener;

        JSONObject jsonObj = new JSONObject();

    }

    /**
     * Deletes only cache files whose names start with shortcutapp; the shortcut_<mapKey> files
     * written by the layer tasks do not match and are kept.
     */
    public void removeOldImage() {
        File cacheDir = mContext.getCacheDir();
        for (String filename : cacheDir.list()) {
            if (filename.startsWith("shortcutapp")) {
                new File(cacheDir, filename).delete();
            }
        }
    }

    public class LoadImage extends AsyncTask<Void, Void, Void> {

        private final ArrayList<ImageCacheObject> images;
        private LoadImageListener loadListener;

        public LoadImage(ArrayList<ImageCacheObject> images, LoadImageListener listener) {
            this.images = images;
            loadListener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            removeOldImage();
            for (ImageCacheObject image : images) {
                image.loadBitmapFromURL(mContext);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Called on the main thread once every image has been attempted, without checking how
            // any single load went.
            loadListener.onSuccess();
            super.onPostExecute(unused);
        }
    }

    public interface QueryLayerListener {
        void onFinished(List<OperationLayer> list);

        void onError();
    }

    public interface LoadImageListener {
        void onSuccess();
    }
}
