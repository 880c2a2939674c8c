/*
 * Fetches up to ten tweets from one account's timeline through the Twitter REST API, using
 * application-only authentication. The public three-argument getTwitterTweets URL-encodes the key
 * and secret, joins them with a colon and Base64-encodes the result. It passes that to
 * getTwitterAuthToken, which POSTs to the token endpoint, then hands the parsed token to the
 * four-argument overload. That overload builds a timeline URL and sends a bearer-authorized GET.
 * Both network calls block, and Gson turns each JSON reply into the private token class or a list
 * of TwitterTweet.
 */
package js100.midetec.co.th.js100.Twitter;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class TwitterAPI {

    static final String TWITTER_TOKEN_URL = "https://api.TWITTER.com/oauth2/token";
    /**
     * The since_id variant asks for tweets newer than a known id and the max_id variant for tweets
     * at or below one; every variant caps the page at ten.
     */
    static final String TWITTER_STREAM_URL_NEWID = "https://api.TWITTER.com/1.1/statuses/user_timeline.json?screen_name=%s&count=10&since_id=%s";
    static final String TWITTER_STREAM_URL_OLDID = "https://api.TWITTER.com/1.1/statuses/user_timeline.json?screen_name=%s&count=10&max_id=%s";
    static final String TWITTER_STREAM_URL = "https://api.TWITTER.com/1.1/statuses/user_timeline.json?screen_name=%s&count=10";
    private String twitterApiKey;
    private String twitterAPISecret;

    public TwitterAPI(String twitterApiKey, String twitterAPISecret) {
        this.twitterApiKey = twitterApiKey;
        this.twitterAPISecret = twitterAPISecret;
    }

    public ArrayList<TwitterTweet> getTwitterTweets(String twitterName, String sinceId, String maxId) {
        try {
            //encode the strings
            String encodedApikey = URLEncoder.encode(this.twitterApiKey, "UTF-8");
            String encodedApiSecret = URLEncoder.encode(this.twitterAPISecret, "UTF-8");

            //combine the encode api key and api secret, encode again, answer is base64 encode string
            String combinedAppKeyAndSecret = encodedApikey + ":" + encodedApiSecret;
            // NO_WRAP keeps the Base64 output on a single line; a trailing newline would break the
            // Authorization header built from it.
            String base64EncodeAsciiString = Base64.encodeToString(combinedAppKeyAndSecret.getBytes(), Base64.NO_WRAP);
            //ok, my token please
            TwitterAuthToken twitterAuthToken = getTwitterAuthToken(base64EncodeAsciiString);
            //ok, the tweets?
            ArrayList<TwitterTweet> twitterTweets = getTwitterTweets(twitterName, sinceId, maxId, twitterAuthToken);
            return twitterTweets;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Encoding and network failures are only printed, then turned into a null result, so
        // callers must treat null as failure.
        return null;
    }

    /**
     * Needs a token whose token_type is "bearer"; a null token or any other type returns null
     * without sending a request.
     */
    public ArrayList<TwitterTweet> getTwitterTweets(String twitterName,String sinceId,String maxId, TwitterAuthToken twitterAuthToken) throws IOException {
        if (twitterAuthToken != null && twitterAuthToken.token_type.equals("bearer")) {
            String strURL = null;
            // sinceId takes precedence over maxId. For example, sinceId "500" with maxId "400"
            // produces "...&since_id=500" and the maxId is ignored. With both null, the newest ten
            // tweets are requested.
            if (sinceId != null)
                strURL = String.format(TWITTER_STREAM_URL_NEWID, twitterName, sinceId);
            else if (maxId != null)
                strURL = String.format(TWITTER_STREAM_URL_OLDID, twitterName, maxId);
            else
                strURL = String.format(TWITTER_STREAM_URL, twitterName);

            java.net.URL url = new URL(strURL);
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            // The read timeout is 3 minutes (180000 ms) and the connect timeout 5 minutes (300000
            // ms).
            httpConnection.setReadTimeout(3 * 60 * 1000);
            httpConnection.setConnectTimeout(5 * 60 * 1000);
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("authorization", "Bearer " + twitterAuthToken.access_token);
            httpConnection.setRequestProperty("content-type", "application/json; charset=utf-8");
            httpConnection.connect();

            //Get Response
            InputStream is = httpConnection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuffer response = new StringBuffer();
            String line;
            // readLine drops line breaks, which is harmless here because breaks are only
            // whitespace in JSON.
            while ((line = rd.readLine()) != null) {
                response.append(line);

            }

            ArrayList<TwitterTweet> tweets = convertJsonToTwitterTweet(response.toString());
            httpConnection.disconnect();
            return tweets;
        }
        return null;
    }

    /**
     * Exchanges the Base64 credential for a token through a client_credentials POST and parses the
     * JSON reply.
     */
    public TwitterAuthToken getTwitterAuthToken(String base64ApiKeyAndSecret) throws IOException {
        URL url = new URL(TWITTER_TOKEN_URL);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);

        //set property
        String authorizationHeader = "Basic " + base64ApiKeyAndSecret;
        conn.setRequestProperty("Authorization", authorizationHeader);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

        //write for client credentional
        OutputStream outputStream = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
        writer.write("grant_type=client_credentials");
        writer.flush();
        writer.close();
        outputStream.close();

        conn.connect();
        InputStream is = conn.getInputStream();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        StringBuffer response = new StringBuffer();
        String line;
        while ((line = rd.readLine()) != null) {
            response.append(line);
        }
        String jsonToken = response.toString();

        conn.disconnect();
        return convertJsonToTwitterAuthToken(jsonToken);
    }

    private TwitterAuthToken convertJsonToTwitterAuthToken(String jsonToken) {
        // Null or empty input returns null, and a parse that throws IllegalStateException also
        // returns null.
        if (jsonToken != null && jsonToken.length() > 0)
            try {
                Gson gson = new Gson();
                TwitterAuthToken authToken = gson.fromJson(jsonToken, TwitterAuthToken.class);
                return authToken;
            } catch (IllegalStateException e) {

                return null;
            }
        return null;
    }

    private ArrayList<TwitterTweet> convertJsonToTwitterTweet(String jsonTweet) {
        // Unlike the token parser, an IllegalStateException here yields an empty list, while empty
        // input yields null. TwitterAsyncTask treats both outcomes as an error.
        if (jsonTweet != null && jsonTweet.length() > 0)
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // TwitterTweet objects rather than generic maps.
                Type listType = new TypeToken<ArrayList<TwitterTweet>>() {
                }.getType();
                ArrayList<TwitterTweet> tweets = gson.fromJson(jsonTweet, listType);
                return tweets;
            } catch (IllegalStateException e) {
                return new ArrayList<>();
            }
        return null;
    }

    /*
    Inner class to get response for Bearer Token
     */
    private class TwitterAuthToken {
        String token_type;
        String access_token;
    }

}
