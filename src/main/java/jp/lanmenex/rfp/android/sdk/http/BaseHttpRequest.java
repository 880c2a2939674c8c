/*
 * Performs a blocking HTTP GET for a request item and wraps the result in a response item. The
 * response holds the status and, only for a 200 status, the body text. Callers build an
 * HttpRequestItem with a URL and an optional cookie and user agent, pass it to execute, and check
 * ok() on the result. A null result means an exception was thrown before a response item was
 * built. The timeout set through setTimeout applies to both the connect and the read phase.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class BaseHttpRequest {
    /**
     * Defaults to 10 * 1000 = 10000 ms and is used for both the connect and read timeouts until
     * setTimeout changes it.
     */
    private int timeout = 10 * 1000;

    void setTimeout(int ms) {
        this.timeout = ms;
    }

    HttpResponseItem execute(HttpRequestItem item) {
        InputStream is = null;
        BufferedReader br = null;
        HttpURLConnection con = null;

        try {
            con = (HttpURLConnection) new URL(item.requestUrl).openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            // Headers are added only for non-empty values, so the default empty strings send no
            // Cookie or User-Agent header.
            if (!TextUtils.isEmpty(item.cookie)) {
                con.addRequestProperty("Cookie", item.cookie);
            }
            if (!TextUtils.isEmpty(item.userAgent)) {
                con.addRequestProperty("User-Agent", item.userAgent);
            }
            con.connect();

            int httpStatus = con.getResponseCode();
            // Any status other than 200, including other 2xx codes, returns a null body without
            // reading the stream.
            if (httpStatus != HttpURLConnection.HTTP_OK) {
                return new HttpResponseItem(httpStatus, null);
            }

            is = con.getInputStream();
            br = new BufferedReader(new InputStreamReader(is), 8192);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line terminators and they are not added back, so a body of "a\nb"
            // comes back as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            return new HttpResponseItem(httpStatus, sb.toString());
        } catch (Exception e) {
            // Any exception, such as a bad URL, a timeout or an I/O error, is reported as a null
            // response rather than thrown.
            return null;
        } finally {
            // Closing the reader also closes the wrapped input stream, and disconnect then
            // releases the connection. This block runs on every return path.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // Nothing to do
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    class HttpRequestItem {
        String requestUrl;
        String cookie = "";
        String userAgent = "";

        HttpRequestItem(String url) {
            this(url, null);
        }

        /**
         * A null or empty cookie leaves the field at its empty default, so execute sends no Cookie
         * header.
         */
        HttpRequestItem(String url, String cookie) {
            this.requestUrl = url;
            if (cookie != null && cookie.length() > 0) {
                this.cookie = cookie;
            }
        }
    }

    class HttpResponseItem {
        int status;
        String content;

        HttpResponseItem(int status, String content) {
            this.status = status;
            this.content = content;
        }

        boolean ok() {
            return status == HttpURLConnection.HTTP_OK;
        }

        @Override
        public String toString() {
            // Non-200 responses render as an empty string rather than null.
            if (ok()) {
                return content;
            }

            return "";
        }
    }
}
