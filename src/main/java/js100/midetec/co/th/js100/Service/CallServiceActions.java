/*
 * Posts a JSON body to a server over mutual TLS and keeps the outcome for a later callback.
 * GetResultFinish runs the whole exchange on the calling thread. It loads a cached token, fetches
 * the shared client certificate into OkHttpClientFactory.SSL_CERT if absent, gets a new token
 * through a secret-key request and then a token request when the cached one is empty or "Error",
 * and finally posts the caller's params with the token added. The outcome is left in result,
 * success, code and message, and GetResultResponse must be called afterwards to turn it into one
 * listener callback. token and pass are static and shared by every instance.
 */
package js100.midetec.co.th.js100.Service;

import android.content.Context;

import midetec.project.gssecurity.GSRC4;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Util.AppPreferences;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http request actions and process.
 *
 */

public class CallServiceActions {
    private String url;

    private Context context;
    /**
     * Stays an empty object unless the main reply parses, and is reset to empty on any failure.
     */
    private JSONObject result = new JSONObject();
    /**
     * Used only by reCert for its connect and read timeouts; the other requests use fixed values
     * in seconds.
     */
    private int timeOutSetting = 60000; // 60S
    private JSONObject mParams;
    private CallServicePostListener mListener;
    private final okhttp3.MediaType MEDIA_TYPE_JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
    private String message;
    /**
     * Starts at 500, so a run that never gets a response reports onNetworkError.
     */
    private int code = 500;
    private boolean success = false;
    /**
     * Null until first loaded from preferences, then reused by every later call in the process.
     */
    private static String token;
    /**
     * The keystore password, filled once on first use by setPass from GSRC4.Decode and then kept
     * for the life of the process.
     */
    private static String pass="";
    private static void setPass(){ pass= GSRC4.Decode("jDBf7c85blizOhxAYibcWyht_6qrQu4gfdgH854u","SRTflJ74VqLkSiLG1P5MwM0xMXe==");}

    /**
     * Constructor that stores the result listener.
     *
     * @param mListener CallServicePostListener object.
     */
    public CallServiceActions(CallServicePostListener mListener) {
        this.mListener = mListener;
    }

    /**
     * set time out for http request.
     *
     * @param timeOutSetting in milliseconds type
     */
    public void setTIMEOUT(int timeOutSetting) {
        this.timeOutSetting = timeOutSetting;
    }

    /**
     * Process networking
     *
     * @param mParams json document post to server as request body.
     * @param url     server destination.
     */
    public void GetResultFinish(JSONObject mParams, String url, Context context) {
        this.url = url;
        this.mParams = mParams;
        this.context = context;
        // Blocks the calling thread until every request finishes; network calls on the Android
        // main thread throw, so CallServiceHttps calls this from an AsyncTask worker.
        doInBackground();
    }

    /**
     * Send result back to interface
     */
    public void GetResultResponse() {

        // Mapping: success gives onSuccess with 200. A code still at 500 gives onNetworkError,
        // whether no response set it or the server really replied 500. Any other status gives
        // onError with the parsed body.
        if (success) {
            mListener.onSuccess(result, 200, message);
        } else if (code == 500) {
            mListener.onNetworkError();
        } else {
            mListener.onError(result, code, message);
        }

    }

    /**
     * Do all of the background process.
     */
    private void doInBackground() {

        /* Get Token and Secret Key from NOSTRA service */
        if(token == null)
            token = AppPreferences.getPreferenceString(context, "js100Token", "");
        // The certificate is fetched before the token check because the token requests build their
        // keystore from SSL_CERT. If it still cannot be fetched, the main post is skipped and code
        // stays 500, so the caller gets onNetworkError.
        if (OkHttpClientFactory.SSL_CERT == null) reCert();
        // GetNostraToken returns "" on failure, so the next call tries again.
        if (token.length() == 0 || token.equalsIgnoreCase("Error"))
            token = GetNostraToken();

        /* With the token, post mParams to url */
        if (OkHttpClientFactory.SSL_CERT != null)
            getService(url, mParams, token);
    }

    /**
     * Builds a PKCS12 keystore from SSL_CERT and uses it both to trust the server and as client
     * key material, then posts params and records the reply.
     */
    private void getService(String urlStr, JSONObject params, String token) {
        try {
            if(pass.length()==0) setPass();
            KeyStore keyStore;
            keyStore = KeyStore.getInstance("PKCS12" );
            // Loading throws an IOException if the bytes and pass don't match, which the catch
            // turns into a failed call.
            keyStore.load(new ByteArrayInputStream(OkHttpClientFactory.SSL_CERT),pass.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(keyStore, pass.toCharArray());

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());


        // Puts the token into the caller's own JSONObject, so the caller's params still carry it
        // after the call.
        params.put("token", token);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, params.toString());
        Request request = new Request.Builder()
                .addHeader("User-Agent", "js100-android:2.7.4")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Encoding", "gzip,deflate")
                .url(urlStr)
                .post(body)
                .build();
        // A new client is built for each call, limited to HTTP/1.1, with a 150 s write timeout and
        // 30 s connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder().
                sslSocketFactory(context.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]).
                connectTimeout(30, TimeUnit.SECONDS).
                readTimeout(30, TimeUnit.SECONDS).
                writeTimeout(150, TimeUnit.SECONDS).
                protocols(Collections.singletonList(Protocol.HTTP_1_1)).
                build();
        Response response;
        response = client.newCall(request).execute();
        String strCallbackResponse ;
        ResponseBody responseBody = response.body();
        // A missing body becomes "", which JSONObject rejects with a JSONException.
        strCallbackResponse = responseBody != null ? responseBody.string() : "";
        result = new JSONObject(strCallbackResponse);
        success = response.isSuccessful();
        // getString throws when the reply has no message field. The catch then sets success back
        // to false, and because code is assigned only on the next line it stays 500, so even a
        // good status ends as onNetworkError.
        message = result.getString("message");
        code = response.code();
        } catch ( IOException | JSONException | KeyManagementException | CertificateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
            // Any failure forces success to false and empties result; code is not touched on this
            // path.
            success = false;
            message = "Error";
            result = new JSONObject();
        }
    }

    /**
     * Get SSL Cert from server
     */
    private void reCert() {
        // Downloads the certificate bytes from Service.REQUEST_CERT, trusting only the platform
        // defaults, and stores them in the static OkHttpClientFactory.SSL_CERT shared with other
        // users of that field. Errors are only printed and leave SSL_CERT as it was.
        try {
            java.net.URL url = new java.net.URL(Service.REQUEST_CERT);
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system default trust store.
            tmf.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), new SecureRandom());
            urlConnection.setSSLSocketFactory(context.getSocketFactory());
            urlConnection.setReadTimeout(timeOutSetting);
            urlConnection.setConnectTimeout(timeOutSetting);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            InputStream responseStream = urlConnection.getInputStream();
            if (responseStream != null) {
                // IOUtils reads the whole stream into memory.
                OkHttpClientFactory.SSL_CERT = IOUtils.toByteArray(responseStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get token from server
     *
     * @return Token
     */
    private String GetNostraToken() {
        // Two steps: post a quoted JSON string to get a secret key from a response header, then
        // post that key, also quoted, to get the token. The token is saved in preferences under
        // js100Token, even when empty, and returned so doInBackground can cache it in the static
        // field.
        String sk = getSecretKey(Service.AUTHENTICATION, "\"YOUR_NOSTRA_APP_ID\"");
        // A null header or the word "Error" means there is no key, so "" is returned and nothing
        // is saved.
        if (sk != null && sk.compareToIgnoreCase("Error") != 0) {
            String tk = getTokenKey(Service.TOKEN, "\"" + sk + "\"");
            String js100Token = tk;
            AppPreferences.putPreference(context, "js100Token", js100Token);

            return tk;
        } else return "";
    }

    /**
     * Get SecretKey from server
     *
     * @param url  of the server to query
     * @param data json document object.
     * @return SecretKey
     */
    private String getSecretKey(String url, String data) {
        String secretKey = "";
        // Both getSecretKey and getTokenKey run reCert once when SSL_CERT is missing. If it is
        // still null, the ByteArrayInputStream in the query throws a NullPointerException, which
        // the query catches.
        if (OkHttpClientFactory.SSL_CERT != null)
            secretKey = querySecretKey(url, data);
        else {
            reCert();
            secretKey = querySecretKey(url, data);
        }
        return secretKey;
    }

    /**
     * Get TokenKey from server
     *
     * @param url  of the server to query
     * @param data json document object.
     * @return TokenKey
     */
    private String getTokenKey(String url, String data) {
        String tokenKey  ;
        if (OkHttpClientFactory.SSL_CERT != null)
            tokenKey = queryToken(url, data);
        else {
            reCert();
            tokenKey = queryToken(url, data);
        }

        return tokenKey;
    }

    /**
     * Get TokenKey from server
     *
     * @param url  of the server to query
     * @param data json document object.
     * @return TokenKey
     */
    private String queryToken(String url, String data) {
        // Uses the same mutual-TLS setup as getService. The token comes from the JSON field token,
        // and "" is returned when that field is absent or any step fails.
        try {
            if(pass.length()==0) setPass();
            KeyStore keyStore;
            keyStore = KeyStore.getInstance("PKCS12" );
            keyStore.load(new ByteArrayInputStream(OkHttpClientFactory.SSL_CERT),pass.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(keyStore, pass.toCharArray());

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, data);
            Request request = new Request.Builder()
                    .addHeader("User-Agent", "js100-android:2.0.4")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Encoding", "gzip,deflate")
                    .url(url)
                    .post(body)
                    .build();
            OkHttpClient client = new OkHttpClient.Builder().
                    sslSocketFactory(context.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]).
                    readTimeout(30, TimeUnit.SECONDS).
                    connectTimeout(30, TimeUnit.SECONDS).
                    protocols(Collections.singletonList(Protocol.HTTP_1_1)).
                    build();
            Response response;
            response = client.newCall(request).execute();
            String responseText ;
            ResponseBody responseBody = response.body();
            responseText = responseBody != null ? responseBody.string() : "";
            JSONObject result = new JSONObject(responseText);
            return result.optString("token", "");
        } catch (IOException | JSONException | KeyManagementException | CertificateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Get SecretKey from server
     *
     * @param url  of the server to query
     * @param data json document object.
     * @return SecretKey
     */
    private String querySecretKey(String url, String data) {
        // Only the secretKey response header is read and the body is ignored. header returns null
        // when the header is absent, which GetNostraToken checks.
        String secretKey = "";
        try {
            if(pass.length()==0) setPass();
            KeyStore keyStore;
            keyStore = KeyStore.getInstance("PKCS12" );
            keyStore.load(new ByteArrayInputStream(OkHttpClientFactory.SSL_CERT),pass.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            kmf.init(keyStore, pass.toCharArray());
            KeyManager[] keyManagers = kmf.getKeyManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, tmf.getTrustManagers(), new SecureRandom());
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, data);
            Request request = new Request.Builder()
                    .addHeader("User-Agent", "js100-android:2.0.4")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Encoding", "gzip,deflate")
                    .url(url)
                    .post(body)
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(context.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0])
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            Response response = client.newCall(request).execute();

            secretKey = response.header("secretKey");

            return secretKey;

        } catch (IOException | KeyManagementException | CertificateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException | NullPointerException e) {
            e.printStackTrace();
        }
        return secretKey;
    }
}
