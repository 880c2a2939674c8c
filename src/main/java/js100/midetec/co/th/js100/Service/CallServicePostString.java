/*
 * Sends a JSON string as the form field json over HttpURLConnection on an AsyncTask worker. On the
 * main thread it then reports either the response body or an error message to the listener.
 */
package js100.midetec.co.th.js100.Service;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CallServicePostString extends AsyncTask<String, Void, Boolean> {
    private CallServicePostStringListener mListener;
    private String jsonString;
    private String result;
    private String error = "";
    /**
     * Never changed, so both callbacks always receive 1.
     */
    private int code = 1;

    public CallServicePostString(CallServicePostStringListener mListener, String jsonString) {
        this.mListener = mListener;
        this.jsonString = jsonString;
    }
    @Override
    protected Boolean doInBackground(String... params) {
        String url = params[0];
        StringBuffer response;
        // This local flag hides the String field of the same name; the body is stored through
        // this.result.
        boolean result = false;
        try {
            URL obj = new URL(url);
            HttpURLConnection httpURLConnection;
            httpURLConnection = (HttpURLConnection) obj.openConnection();
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded; charset=utf-8");
            // The JSON is URL-encoded as UTF-8, so {"a":1} is sent as json=%7B%22a%22%3A1%7D.
            String js = String.format("json=%s", URLEncoder.encode(jsonString, "UTF-8"));
            httpURLConnection.getOutputStream().write(js.getBytes("UTF8"));
            // getOutputStream has already opened the connection, so this connect call has no
            // further effect.
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                response = new StringBuffer();
                String inputLine;
                // readLine drops line breaks, so a multi-line body arrives joined into one line.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                this.result = response.toString();
                this.error = "";
                result = true;
            } else {
                error = httpURLConnection.getResponseMessage();
                this.result = "";
            }
        } catch (Exception e) {
            // getMessage can return null, so the message passed to onError may be null.
            error = e.getMessage();
            this.result = "";
        }
        return result;
    }


    @Override
    protected void onPostExecute(Boolean b) {
        // onNetworkError is never called here; every failure goes through onError with an empty
        // result.
        if (b) {
            mListener.onSuccess(result, code, error);
        } else {
            mListener.onError(result, code, error);
        }
    }
}
