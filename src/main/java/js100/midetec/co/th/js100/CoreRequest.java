/*
 * Wraps OkHttp and Glide calls that fetch data over HTTP for the rest of the app. Certificate and
 * service requests are POSTs that carry a User-Agent built from the version given at construction,
 * or from the build's version name by default, while image requests are plain GETs or Glide loads.
 * Each method takes the client to use, so the caller decides the TLS setup, and every call blocks,
 * so callers must run them off the main thread.
 */
package js100.midetec.co.th.js100;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

public class CoreRequest {

    /**
     * Appended after "js100-android:" in the User-Agent header of every POST this class sends.
     */
    private String mUserAgentVersion;

    /**
     * requestService accepts only this exact status, so a 201 or 204 reply still throws.
     */
    private static final int IS_SUCCESS = 200;

    public CoreRequest(String userAgentVersion) {
        this.mUserAgentVersion = userAgentVersion;

    }

    public CoreRequest() {
        this.mUserAgentVersion = BuildConfig.VERSION_NAME;
    }

    /**
     * POSTs an empty text body and returns the whole response as bytes, or null when the status is
     * outside 200 to 299 or there is no body.
     */
    public byte[] requestCertificate(OkHttpClient client, String url) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), "");
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "gzip,deflate")
                .addHeader("User-Agent", "js100-android:" + mUserAgentVersion)
                .url(url)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            return null;
        }
        InputStream is = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) is = responseBody.byteStream();

        // The whole body is read into memory before returning.
        if (is != null) return IOUtils.toByteArray(is);

        return null;
    }

    /**
     * POSTs json and returns the body text, or an empty string when there is no body; any status
     * other than 200 throws IOException before the body is read.
     */
    public String requestService(OkHttpClient client, String url, String json) throws IOException {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "gzip,deflate")
                .addHeader("User-Agent", "js100-android:" + mUserAgentVersion)
                .url(url)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        ResponseBody responseBody = response.body();
        int code = response.code();
        if (code != IS_SUCCESS)
            throw new IOException("response code is not equals " + IS_SUCCESS);

        String responseString = "";

        if (responseBody != null) responseString = responseBody.string();

        return responseString;
    }

    /**
     * Blocks until Glide has loaded and decoded the image, then returns its raw pixel bytes rather
     * than the encoded image file.
     */
    public InputStream requestExternalImageStream(Context context, String url) throws ExecutionException, InterruptedException {
        Bitmap bitmap = GlideApp.with(context)
                .asBitmap()
                .load(url)
                .submit()
                .get();

        return bitmapToInputStream(bitmap);
    }

    public static InputStream bitmapToInputStream(Bitmap bitmap) {
        // The size is rows times bytes per row; a 100 by 50 ARGB_8888 bitmap has 400-byte rows,
        // giving 20,000 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getHeight() * bitmap.getRowBytes()); //Calculate exact size
        bitmap.copyPixelsToBuffer(buffer);
        return new ByteArrayInputStream(buffer.array());
    }


    /**
     * GETs url and returns the open body stream for the caller to read and close; an unsuccessful
     * status, a missing body or a malformed url all give null.
     */
    public InputStream requestImageStream(OkHttpClient client, String url) throws IOException {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    return responseBody.byteStream();
                }
            }
        } catch (IllegalArgumentException err) {
            // Request.Builder rejects a malformed url with IllegalArgumentException, and that case
            // is reported as null like the others.
            return null;
        }

        return null;
    }
}
