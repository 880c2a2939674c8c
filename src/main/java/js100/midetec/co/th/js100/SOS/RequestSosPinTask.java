/*
 * Sends an SOS location report off the main thread and passes the server's answer back to a
 * Listener. doInBackground first makes sure OkHttpClientFactory holds a certificate, fetching and
 * caching it on first use. It then builds the request body from a Parameter, posts it and parses
 * the reply into the otc and eventId fields. onPreExecute and onPostExecute forward to the
 * Listener, so it sees the start and then the parsed values together with the coordinates that
 * were sent.
 */
package js100.midetec.co.th.js100.SOS;

import android.os.AsyncTask;

import java.io.IOException;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.UtilApp;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RequestSosPinTask extends AsyncTask<Void, Void, Void> {

    private Listener mListener;
    private Parameter mParam;
    /**
     * Set by parseJson in the background and read in onPostExecute; each stays null if the
     * certificate fetch, the request or the parsing fails first.
     */
    private String otc;
    private String eventId;

    RequestSosPinTask(Parameter param, Listener listener) {
        this.mParam = param;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mListener.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread even when the background work failed, so the Listener must
        // accept null otc and eventId; latitude and longitude come from the request, not the
        // reply.
        mListener.onPostExecute(otc, eventId, mParam.getLatitude(), mParam.getLongitude());
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            // The certificate is cached in OkHttpClientFactory, so only the first task that runs
            // fetches it and later tasks reuse it.
            if (OkHttpClientFactory.getCertificate() == null) {
                byte[] certificate = requestSslCertificate(Service.REQUEST_CERT);

                // Without a certificate no request is made and onPostExecute reports null values.
                if (certificate == null) {
                    return null;
                }

                OkHttpClientFactory.setCertificate(certificate);
            }

            OkHttpClient client = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());

            // A null client ends the task the same way as a failed certificate fetch.
            if (client != null) {
                String json = getJsonString(mParam);
                String result = makeRequest(client, Service.REQUEST_OTC, json);
                parseJson(result);
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }

        return null;
    }

    /**
     * Nests the fields under an "otc" key, for example
     * {"otc":{"sosuserid":...,"lat":"13.75",...}}; numbers go out as strings. A JSONException
     * yields an empty body.
     */
    private String getJsonString(Parameter param) {
        try {
            Object object = UtilApp.convertImageToByte(param.getImagePath());
            JSONObject jsonOtc = new JSONObject();
            jsonOtc.put("sosuserid", param.getUserId());
            jsonOtc.put("companyid", "13");
            jsonOtc.put("lat", String.valueOf(param.getLatitude()));
            jsonOtc.put("lon", String.valueOf(param.getLongitude()));
            jsonOtc.put("accuracy", String.valueOf(param.getAccuracy()));
            jsonOtc.put("evenid", param.getEventId());
            jsonOtc.put("currentotc", param.getCurrentOtc());
            jsonOtc.put("deviceid", param.getDeviceId());
            // If the image cannot be converted, the key is still sent with an empty string.
            jsonOtc.put("image", object == null ? "" : object);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("otc", jsonOtc);
            return jsonObject.toString();
        } catch (JSONException ignore) {
            return "";
        }
    }

    private byte[] requestSslCertificate(String crt) throws IOException {
        OkHttpClient client = OkHttpClientFactory.getUnsafeSSLOkHttpClient();
        return new CoreRequest().requestCertificate(client, crt);
    }

    /**
     * Posts json with a UTF-8 JSON content type and returns the whole response body as text,
     * whatever the HTTP status.
     */
    private String makeRequest(OkHttpClient client, String url, String json) throws IOException {

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "gzip,deflate")
                .url(url)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Reads both keys in order; if the reply is not JSON or a key is missing, the exception is
     * logged and any value not yet read stays null.
     */
    private void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            otc = jsonObject.getString("otc");
            eventId = jsonObject.getString("evenid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds everything one request needs; the task reads it in the background and again for the
     * coordinates passed to onPostExecute.
     */
    static final class Parameter {

        String userId;
        String currentOtc;
        String eventId;
        String deviceId;
        String imagePath;
        double latitude;
        double longitude;
        int accuracy;

        Parameter(String userId, String currentOtc, String eventId, String deviceId, String imagePath, double latitude, double longitude, int accuracy) {
            this.userId = userId;
            this.currentOtc = currentOtc;
            this.eventId = eventId;
            this.deviceId = deviceId;
            this.imagePath = imagePath;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
        }

        String getUserId() {
            return userId;
        }

        String getCurrentOtc() {
            return currentOtc;
        }

        String getEventId() {
            return eventId;
        }

        String getDeviceId() {
            return deviceId;
        }

        String getImagePath() {
            return imagePath;
        }

        double getLatitude() {
            return latitude;
        }

        double getLongitude() {
            return longitude;
        }

        int getAccuracy() {
            return accuracy;
        }
    }

    /**
     * Both callbacks run on the main thread, one before and one after the background request.
     */
    public interface Listener {
        void onPreExecute();

        void onPostExecute(String otc, String eventId, double latitude, double longitude);
    }
}
