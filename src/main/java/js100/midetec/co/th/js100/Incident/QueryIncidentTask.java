/*
 * Fetches one page of incidents from the server in the background and hands them to a listener on
 * the UI thread. The input is turned into JSON with Gson and posted. The reply's pois field is
 * gzip text, which is decompressed and parsed into incidents along with the page and total-page
 * numbers. Listener.onPreExecute runs before the request and onPostExecute after it, even when the
 * request fails.
 */
package js100.midetec.co.th.js100.Incident;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class QueryIncidentTask extends AsyncTask<Void, Void, Void> {

    private Listener mListener;
    private IncidentInput mIncidentInput;
    /**
     * These stay null and 0 when the request or parsing fails, and the listener then receives
     * those values.
     */
    private List<Incident> incidents;
    private int page;
    private int totalPages;

    interface Listener {
        void onPreExecute();

        void onPostExecute(List<Incident> incidents, int page, int maxPage);
    }

    QueryIncidentTask(IncidentInput input, Listener listener) {
        mIncidentInput = input;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        mListener.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        mListener.onPostExecute(incidents, page, totalPages);
    }

    @Override
    protected Void doInBackground(Void... params) {
        byte[] certificate;
        try {
            // The certificate is fetched once and kept in OkHttpClientFactory for later tasks; if
            // none can be got, the task ends with no result.
            if (OkHttpClientFactory.getCertificate() == null) {
                certificate = requestSslCertificate(Service.REQUEST_CERT);
                if (certificate == null) {
                    return null;
                } else {
                    OkHttpClientFactory.setCertificate(certificate);
                }
            }
            OkHttpClient okHttpClient = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());
            if (okHttpClient != null) {
                Gson gson = new Gson();
                CoreRequest tripRequest = new CoreRequest();
                String jsonData = gson.toJson(mIncidentInput);
                String response = tripRequest.requestService(okHttpClient, Service.FEED_INCIDENT, jsonData);
                parseJson(response);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private byte[] requestSslCertificate(String url) throws IOException {
        OkHttpClient okHttpClient = OkHttpClientFactory.getUnsafeSSLOkHttpClient();
        CoreRequest tripRequest = new CoreRequest();

        return tripRequest.requestCertificate(okHttpClient, url);
    }

    private void parseJson(String jsonString) {
        try {
            JSONObject rootObject = new JSONObject(jsonString);
            String poiJson = null;
            // A missing or null pois leaves every result field untouched.
            if (!rootObject.isNull("pois")) {
                poiJson = rootObject.optString("pois");
            }
            if (poiJson != null && poiJson.length() > 0) {
                String decompressPoi = UtilApp.deCompressGZipText(poiJson);
                if (decompressPoi.length() > 0) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<Incident>>() {
                    }.getType();
                    incidents = gson.fromJson(decompressPoi, listType);
                }
                // The server's page is used if present, otherwise the requested page is echoed,
                // and total pages defaults to 1. Both are set whenever pois is non-empty, even if
                // it decompresses to nothing.
                page = rootObject.optInt("page", mIncidentInput.page);
                totalPages = rootObject.optInt("totalpages", 1);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
}
