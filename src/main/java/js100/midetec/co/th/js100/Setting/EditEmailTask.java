/*
 * Runs in the background to send a user id and new email address to the edit-email service, then
 * tells a listener whether the server accepted the change. doInBackground first makes sure
 * OkHttpClientFactory holds a certificate, fetching one with a default client if none is cached.
 * It then builds a client from that certificate, posts the JSON from getJson, and passes any
 * non-empty reply to parseResponse. parseResponse sets the flag that onPostExecute hands to the
 * listener, and on success it saves the email in shared preferences.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;

import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class EditEmailTask extends AsyncTask<Void,Void, Void> {
    public interface Listener {
        void onPreExecute();

        void onPostExecute(boolean emailalready);
    }

    private String sosUserId, email;
    private Context mContext;
    private Listener mEmailAlreadyListener;
    private CoreRequest mCoreRequest;
    /**
     * Stays false unless the reply carries responsecode 200, so any step that fails makes the
     * listener get false.
     */
    private boolean mIsEmailAlready = false;
    private int responsecode;

    EditEmailTask(String sosId, String email, Context context, EditEmailTask.Listener listener) {
        this.sosUserId = sosId;
        this.mContext = context;
        this.mCoreRequest = new CoreRequest();
        this.email = email;
        this.mEmailAlreadyListener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // Fetch the server certificate once so the pinned client can be built
            if (OkHttpClientFactory.getCertificate() == null) {
                String url = Service.REQUEST_CERT;
                byte[] cert = requestSslCertificate(url);
                // With no certificate no client can be built, so the task ends here and the
                // listener still gets false.
                if (cert == null) {
                    return null;
                }
                OkHttpClientFactory.setCertificate(cert);
            }
            OkHttpClient okHttpClient = OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate());
            if (okHttpClient != null) {
                String result = mCoreRequest.requestService(okHttpClient, Service.EDIT_EMAIL, getJson());
                // A null or empty reply skips parsing and leaves the flag false.
                if (result != null && result.length() > 0) {
                    parseResponse(okHttpClient, result);

                }
            }
        } catch (IOException e) {

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread after every doInBackground, early returns included.
        mEmailAlreadyListener.onPostExecute(mIsEmailAlready);
    }

    private String getJson() {

        try {
                JSONObject sosUser = new JSONObject();
                sosUser.put(Profile.SOSID, sosUserId);
                sosUser.put("email", email);
            JSONObject request = new JSONObject();
            request.put("sosuser", sosUser);
            return request.toString();
        } catch (JSONException e) {
            return null;
        }
        }

    private byte[] requestSslCertificate(String stringUrl) throws IOException {
        // Uses a default client because the certificate needed for the built client is what this
        // call fetches.
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        return new CoreRequest().requestCertificate(okHttpClient, stringUrl);
    }

    private void parseResponse(OkHttpClient okHttpClient, String result) {
        try {
            JSONObject jResponse = new JSONObject(result);
            responsecode = jResponse.getInt("responsecode");
            // For example, {"responsecode":200} gives true and 409 gives false; if the key is
            // missing, getInt throws and the flag stays false.
            mIsEmailAlready = responsecode == 200;
            if (mIsEmailAlready)
                mContext.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putString(Profile.EMAIL, email).apply();
        } catch (Exception e) {
        }
    }
}
