/*
 * Loads a page of incidents for one table, preferring a local FeedDatabase copy and downloading
 * the table only when needed. doInBackground checks a saved count for the table. A count of zero
 * triggers a remote fetch, whose gzip payload is stored in the database and then queried locally;
 * otherwise the database is queried first and the server is tried only if that gives nothing.
 * Distances from the user's position are then set on each incident, and the listener receives the
 * list, the requested page and the saved count as the maximum page.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Context;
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
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryStaticIncidentTask extends AsyncTask<Void, Void, Void> {

    private Listener mListener;
    private IncidentInput incidentInput;
    private List<Incident> incidents;
    private Context context;
    /**
     * Names both the database table and the preference key prefix.
     */
    private final String tableName;

    interface Listener {
        void onPreExecute();

        void onPostExecute(List<Incident> incidents, int page, int maxPage);
    }

    QueryStaticIncidentTask(Context context, IncidentInput input, String table, Listener listener) {
        // Only the application context is kept, so the task holds no reference to the context it
        // was given.
        this.context = context.getApplicationContext();
        incidentInput = input;
        tableName = table;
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

        // The saved count is read again after the background work, so it reflects any update made
        // while the task ran.
        mListener.onPostExecute(incidents, incidentInput.page, AppPreferences.getPreferenceInt(context, tableName + "havedataCount", 0));
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The key is the table name plus "havedataCount", e.g. "incident" gives
        // "incidenthavedataCount"; this class only reads it.
        int totalPois = AppPreferences.getPreferenceInt(context, tableName + "havedataCount", 0);
        if (totalPois == 0) {
            requestFromRemote();
        } else {
            requestFromLocal();
            if (incidents == null || incidents.size() == 0) {
                requestFromRemote();
            }
        }

        try {
            double myLatitude = Double.parseDouble(incidentInput.lat);
            double myLongitude = Double.parseDouble(incidentInput.lon);
            // A position of exactly 0 in either coordinate counts as unknown, and every distance
            // is then set to 0, which IncidentAdapter hides.
            boolean isValidMyLocation = myLatitude != 0 && myLongitude != 0;
            // A null list or an unparsable coordinate throws into the catch below and stops the
            // loop, so incidents before that point keep their new distance.
            for (Incident incident : incidents) {
                double latitude = Double.parseDouble(incident.getLatitude());
                double longitude = Double.parseDouble(incident.getLongitude());
                double distance = 0;
                if (isValidMyLocation) {
                    distance = UtilApp.distance(latitude, longitude, myLatitude, myLongitude);
                }
                incident.setDistance(distance);
            }
        } catch (Exception exception) {
            // Invalid coordinates or missing incidents leave the distances unchanged.
        }

        return null;
    }

    private void requestFromRemote() {
        byte[] certificate;
        try {
            // This is the same one-time certificate fetch as in QueryIncidentTask; without a
            // certificate nothing is fetched and incidents stays as it was.
            if (OkHttpClientFactory.getCertificate() == null) {
                certificate = requestSslCertificate(Service.REQUEST_CERT);
                if (certificate == null) {
                    return;
                } else {
                    OkHttpClientFactory.setCertificate(certificate);
                }
            }
            OkHttpClient okHttpClient = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());
            if (okHttpClient != null) {
                // The request carries only the table name and none of the page, keyword or
                // location inputs; paging and filtering happen in the local query.
                String jsonData = getJsonString(tableName);
                String response = makeRequest(okHttpClient, Service.FEED_OFFLINE, jsonData);
                String poiJson = getPoiJson(response);
                // After saving, the page is read from the database, so the listener gets the
                // requested page rather than the raw payload.
                if (poiJson != null) {
                    storeIncidents(poiJson);
                    requestFromLocal();
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestFromLocal() {
        double myLatitude = Double.parseDouble(incidentInput.lat);
        double myLongitude = Double.parseDouble(incidentInput.lon);
        FeedDatabase database = new FeedDatabase(context, tableName);
        // An empty tag queries by location, page and keyword only; any other tag is added as a
        // filter.
        if (incidentInput.tag.length() == 0) {
            incidents = database.getFeedsWithLocation(myLatitude, myLongitude, incidentInput.page, incidentInput.keyword);
        } else {
            incidents = database.getFeedsWithLocationWithFilter(myLatitude, myLongitude,
                    incidentInput.page, incidentInput.tag, incidentInput.keyword);
        }
    }

    private void storeIncidents(String incidentString) throws JSONException {
        FeedDatabase database = new FeedDatabase(context, tableName);
        database.SaveIncidentList(new JSONArray(incidentString));
    }

    private byte[] requestSslCertificate(String url) throws IOException {
        OkHttpClient okHttpClient = OkHttpClientFactory.getUnsafeSSLOkHttpClient();
        CoreRequest tripRequest = new CoreRequest();

        return tripRequest.requestCertificate(okHttpClient, url);
    }

    private String getJsonString(String tableName) {
        String json = "";
        JSONObject poiJson = new JSONObject();
        try {
            poiJson.put("tblname", tableName);
            json = poiJson.toString();
        } catch (JSONException e) {
            json = "";
        }

        return json;
    }

    private String makeRequest(OkHttpClient client, String url, String json) throws IOException {
        String response;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);

        // The request asks for compressed transfer. The body is read fully as a string, which also
        // closes the response.
        Request.Builder builder = new Request.Builder().addHeader("Accept-Encoding", "gzip,deflate")
                .url(url).post(requestBody);

        Request request = builder.build();
        Response okHttpResponse = client.newCall(request).execute();
        response = okHttpResponse.body().string();

        return response;
    }

    private String getPoiJson(String response) {
        String poiJson = null;
        try {
            JSONObject rootObject = new JSONObject(response);
            // optString gives an empty string for a missing field; any decompression or JSON
            // failure returns null, which skips storing.
            String gzipPoi = rootObject.optString("pois");
            poiJson = UtilApp.deCompressGZipText(gzipPoi);
        } catch (JSONException | IOException e) {
            poiJson = null;
        }

        return poiJson;
    }

    private List<Incident> parseJson(String jsonString) {
        List<Incident> incidents = null;
        if (jsonString != null && jsonString.length() > 0) {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Incident>>() {
            }.getType();
            incidents = gson.fromJson(jsonString, listType);
        }

        return incidents;
    }
}
