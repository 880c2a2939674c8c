/*
 * Runs a start-up load on a background thread. It makes sure a server certificate is held, builds
 * a client from it and fetches and parses the system config; when the stored tag version is absent
 * or differs, it also downloads the tag list and loads each tag's image. The listener gets
 * onPreExecute before the work and onPostExecute(isSuccess) after it, both on the UI thread. The
 * raw config and the tag version are saved only at the end, so an IOException from a request
 * leaves the previously stored values in place.
 */
package js100.midetec.co.th.js100;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.IOException;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.ImageCacheObject;
import js100.midetec.co.th.js100.Incident.TagCatObject;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class LoadConfigTask extends AsyncTask<Void, Void, Void> {

    /**
     * Application context only, so the running task does not keep an Activity alive.
     */
    private Context mContext;

    private CoreRequest mCoreRequest;
    /**
     * Stays false on every early return and on IOException; set to true only after the preferences
     * are committed.
     */
    private boolean isSuccess = false;
    private Listener mListener;

     LoadConfigTask(Context context, Listener listener) {
        this.mContext = context.getApplicationContext();
        this.mListener = listener;
        this.mCoreRequest = new CoreRequest();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mListener.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mListener.onPostExecute(isSuccess);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            String url;
            // The certificate is fetched only when the factory holds none; a null download ends
            // the task with isSuccess false.
            if (OkHttpClientFactory.getCertificate() == null) {
                url = Service.REQUEST_CERT;
                byte[] certificateBytes = requestSslCertificate(url);
                if (certificateBytes != null) {
                    OkHttpClientFactory.setCertificate(certificateBytes);
                } else {
                    return null;
                }
            }

            OkHttpClient sslOkHttpClient;

            // A null client skips all requests and leaves isSuccess false.
            sslOkHttpClient = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());

            if (sslOkHttpClient != null) {
                String systemConfigJson = mCoreRequest.requestService(sslOkHttpClient, Service.SYSTEM_CONFIG, "{}");
                // Parsed first so that AppConfig holds this response before its tag version is
                // compared below.
                parseSystemConfig(mContext, systemConfigJson);

                AppConfig appConfig = AppConfig.getInstance(mContext);
                String lastTagCatsVersion = mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).getString("tagcatVersion", null);
                // Tags are fetched when no version is stored or the versions differ ignoring case;
                // a stored "v3" and a config "V3" match, so the download is skipped.
                if (lastTagCatsVersion == null || !appConfig.getTagCatVersion().equalsIgnoreCase(lastTagCatsVersion)) {
                    String tagCatJson = mCoreRequest.requestService(sslOkHttpClient, Service.DEFAULT_TAGS, "{}");

                    TagCatObject[] tagCatObjects = parseTags(tagCatJson);

                    if (tagCatObjects != null) {
                        for (TagCatObject tagCatObject : tagCatObjects) {
                            // Builds a cache object from each tag's badge symbol and logo key and
                            // loads its bitmap.
                            new ImageCacheObject(tagCatObject.getBadgesymbol_mob(), tagCatObject.getLogoKey()).loadBitmapFromURL(mContext);
                        }
                    }
                }

                // Written after all downloads, so a failure earlier leaves the old version stored
                // and the tags are fetched again on the next run.
                mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                        .edit()
                        .putString("lastConfig", systemConfigJson)
                        .putString("tagcatVersion", appConfig.getTagCatVersion())
                        .commit();

                isSuccess = true;
            }
        } catch (IOException e) {
            isSuccess = false;
        }

        return null;
    }

    /**
     * Uses the client from getUnsafeSSLOkHttpClient, since no certificate is held yet to build the
     * usual client.
     */
    private byte[] requestSslCertificate(String url) throws IOException {
        OkHttpClient client = OkHttpClientFactory.getUnsafeSSLOkHttpClient();

        return mCoreRequest.requestCertificate(client, url);
    }

    /**
     * Parse errors are printed and swallowed, so the task can still succeed with AppConfig left as
     * it was.
     */
    private void parseSystemConfig(Context context, String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            AppConfig configObject = AppConfig.getInstance(context);
            configObject.parseJsonConfig(context, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the tagcats field as gzip-compressed text, inflates it with UtilApp and maps the
     * result to an array with Gson; returns null when the inflated text is empty or parsing fails.
     */
    private TagCatObject[] parseTags(String json) {

        TagCatObject[] tagCatObjects = null;
        try {
            JSONObject jsonTagCat = new JSONObject(json);
            String tagCatCompressString = jsonTagCat.optString("tagcats");
            String tagCatString = UtilApp.deCompressGZipText(tagCatCompressString);
            if (tagCatString.length() > 0) {
                Gson gson = new Gson();

                tagCatObjects = gson.fromJson(tagCatString, TagCatObject[].class);

            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return tagCatObjects;
    }

     /**
      * Callbacks that run on the UI thread before and after the background work.
      */
     public interface Listener {
        void onPreExecute();

        void onPostExecute(boolean isSuccess);
    }
}
