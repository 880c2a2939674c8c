/*
 * Downloads an image with a synchronous OkHttp call, decodes it into a Bitmap and writes it as a
 * PNG to the app cache directory under the given key. The blocking call means it has to run off
 * the main thread. It returns the bitmap, or null on any failure.
 */
package js100.midetec.co.th.js100.Config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageCacheObject {
    private String key ;
    private String urlImage ;

    public ImageCacheObject(String _urlImage, String _key){
        key = _key;
        urlImage = _urlImage;
    }


    public Bitmap loadBitmapFromURL(Context context){

        // delete any cached copy before downloading the image again
        File file = new File(context.getCacheDir(), key);
        // Returns null without downloading if an existing cached file cannot be deleted.
        if( file.exists() && !file.delete() )
            return null;

        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(urlImage).build();
            Response response = client.newCall(request).execute();
            // A body that does not decode leaves bitmap null, so compress throws and the catch
            // returns null.
            if (response.isSuccessful() && response.body()!=null) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                file =  new File(context.getCacheDir(), key);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);
                fileOutputStream.close();
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


}
