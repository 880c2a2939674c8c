/*
 * Fetches the terms-of-service and personal-data URLs from the service on a background thread and
 * keeps them on the task instance. On first use it downloads the server certificate through a
 * separate client and caches it in OkHttpClientFactory, so later tasks build their client from the
 * cached certificate. The request body combines the stored profile from JS_APP_PREFERENCES with
 * the given location and device details. Listener.onPreExecute and onPostExecute run on the UI
 * thread around the work, and the getters are meaningful only after onPostExecute reports success.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsUrlTask extends AsyncTask<Void, Void, Void> {
    /**
     * Stays false unless a non-empty response body arrives, and is read in onPostExecute only
     * after doInBackground has finished writing it.
     */
    private Boolean mIsSuccess = false;

    private CoreRequest mCoreRequest;
    private Context mContext;
    private Listener mListener;

    /**
     * Sent as the location in sosaccessinfo; a NaN or infinite value makes JSONObject.put throw,
     * so getJsonString then returns an empty string.
     */
    private double lat, lon;

    /**
     * Filled only by parseResponse and stay null until a response with a non-null url object has
     * parsed.
     */
    private String persondataen, persondatath, termsofserviceen, termsofserviceth;
    private int responseCode;

    public TermsUrlTask(Context context, double lat, double lon, Listener listener) {
        mContext = context;
        mCoreRequest = new CoreRequest();
        this.lat = lat;
        this.lon = lon;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mListener.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            // Fetch the server certificate once and cache it in the factory
            if (OkHttpClientFactory.getCertificate() == null) {
                // A null certificate ends the task at once, leaving mIsSuccess false and nothing
                // cached, so the next task tries the download again.
                byte[] cert = requestSslCertificate(Service.REQUEST_CERT);
                if (cert == null) {
                    return null;
                }
                OkHttpClientFactory.setCertificate(cert);
            }
            // A null client skips the request entirely and leaves mIsSuccess false.
            OkHttpClient httpClient = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());

            if (httpClient != null) {
                String jsonString = getJsonString();
                String result = mCoreRequest.requestService(httpClient, Service.TERMS, jsonString);

                // Any non-empty body counts as success, even one parseResponse cannot read,
                // because parseResponse catches its own exceptions.
                if (result == null || result.length() <= 0) {
                    mIsSuccess = false;
                } else {
                    parseResponse(httpClient, result);

                    mIsSuccess = true;
                }
            }
        } catch (IOException e) {
            mIsSuccess = false;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        mListener.onPostExecute(mIsSuccess);
    }

    /**
     * IOException propagates to doInBackground, which turns it into a failed result.
     */
    private byte[] requestSslCertificate(String url) throws IOException {
        OkHttpClient httpClient = OkHttpClientFactory.getUnsafeSSLOkHttpClient();

        return new CoreRequest().requestCertificate(httpClient, url);
    }

    private String getJsonString() {
        String jsonPostString;

        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
            String sosUserId = sharedPreferences.getString("sosuserid", "");
            String fbId = sharedPreferences.getString("user_fb_id", "");
            String gpId = sharedPreferences.getString("user_gp_id", "");
            String firstName = sharedPreferences.getString("user_firstName", "");
            String lastName = sharedPreferences.getString("user_lastName", "");
            String birthDay = sharedPreferences.getString("user_birthday", "");
            String gender = sharedPreferences.getString("user_gender", "");
            String email = sharedPreferences.getString("user_email", "");
            String memberId = sharedPreferences.getString("user_member_id", "");

            JSONObject jsUser = new JSONObject();
            // The sosuser block is built only when a sosuserid is stored; otherwise jsUser is
            // null, and putting null removes the key, so the request carries no sosuser field.
            if (sosUserId.length() > 0) {
                jsUser.put("sosuserid", sosUserId)
                        .put("fbid", fbId)
                        .put("gpid", gpId)
                        .put("companyid", "13")
                        .put("firstname", firstName)
                        .put("lastname", lastName)
                        .put("birthday", birthDay)
                        .put("gender", gender)
                        .put("email", email)
                        .put("tel", "")
                        .put("memberid", memberId)
                        .put("picture", "");
            } else {
                jsUser = null;
            }

            String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

            JSONObject sosAccessInfo = new JSONObject();
            sosAccessInfo.put("lon", lon)
                    .put("lat", lat)
                    .put("accessedby", "Android")
                    .put("deviceid", deviceId)
                    .put("model", Build.MODEL)
                    .put("osver", Build.VERSION.RELEASE)
                    .put("appver", Build.VERSION.CODENAME)
                    .put("sosuserid", sosUserId);

            JSONObject dataJSObject = new JSONObject();

            dataJSObject.put("token", "");
            dataJSObject.put("sosuser", jsUser);
            dataJSObject.put("sosaccessinfo", sosAccessInfo);
            jsonPostString = dataJSObject.toString();

            return jsonPostString;
        } catch (JSONException e) {
            // Building errors, such as a NaN coordinate, produce an empty body rather than failing
            // the task here.
            return "";
        }
    }

    private void parseResponse(OkHttpClient httpClient, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or null url leaves every field unchanged (URLs null, responseCode 0); a
            // missing key inside it throws, leaving the earlier fields set and skipping the
            // preference write.
            if (!jsonObject.isNull("url")) {
                JSONObject urlObject = jsonObject.getJSONObject("url");
                persondataen = urlObject.getString("persondataen");
                persondatath = urlObject.getString("persondatath");

                termsofserviceen = urlObject.getString("termsofserviceen");
                termsofserviceth = urlObject.getString("termsofserviceth");

                responseCode = jsonObject.getInt("responseCode");
                SharedPreferences prefer = mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
                // Only the personal-data URLs are persisted, through the asynchronous apply(); the
                // terms URLs live only on this task instance.
                prefer.edit().putString("person_data_en", persondataen).putString("person_data_th", persondatath).apply();
            }
        } catch (Exception e) {
        }
    }

    public String getPersonDataEN() {
        return persondataen;
    }

    public String getPersonDataTH() {
        return persondatath;
    }

    public String getTermsOfServiceEN() {
        return termsofserviceen;
    }

    public String getTermsOfServiceTH() {
        return termsofserviceth;
    }

    /**
     * Autoboxes the int field, so it reads 0 rather than null when no response was parsed.
     */
    public Integer getResponseCode(){
        return responseCode;
    }

    public interface Listener {
        void onPreExecute();

        void onPostExecute(boolean isSuccessful);
    }

}
