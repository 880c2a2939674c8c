/*
 * Background HTTP GET whose outcome is handed back on the main thread through CallServiceListener.
 * doInBackground builds the URL, then either reads the whole body of a 200 response into result or
 * stores a reason in error, and returns which one happened. onPostExecute then calls onSuccess or
 * onError with the stored string.
 */
package js100.midetec.co.th.js100.Service;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET of params[0] with the query string appended (none when empty). The listener gets the body on
 * code 200, else the error message.
 */
public class CallServiceGet extends AsyncTask<String, Void, Boolean> {
    private CallServiceListener mListener;
    private String queryString;
    private String result = "";
    private String error = "";

    public CallServiceGet(CallServiceListener mListener, String queryString) {
        this.mListener = mListener;
        this.queryString = queryString;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // params[0] is the base URL; a base that already holds '?' gets '&' instead, so 'p?a=1'
        // plus 'b=2' becomes 'p?a=1&b=2'.
        String url = params[0];
        if (queryString != null && queryString.length() > 0)
            url += (url.contains("?") ? "&" : "?") + queryString;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 30 seconds, which ends in the catch.
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setRequestMethod("GET");
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String inputLine;
                // readLine strips line breaks, so a multi-line body arrives joined without them.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                result = response.toString();
                return true;
            }
            // Any code other than 200 reports the server's status message.
            error = httpURLConnection.getResponseMessage();
        } catch (Exception e) {
            // An exception's message may be null, so onError can receive null.
            error = e.getMessage();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean b) {
        // Runs on the main thread, so the listener may update the UI directly.
        if (b) {
            mListener.onSuccess(result);
        } else {
            mListener.onError(error);
        }
    }

    public interface CallServiceListener {
        void onSuccess(String result);

        void onError(String error);
    }
}
