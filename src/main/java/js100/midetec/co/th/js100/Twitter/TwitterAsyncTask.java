/*
 * Runs a TwitterAPI timeline fetch off the main thread and reports the page, or an error, to a
 * TwitterFeedListener on the main thread.
 */
package js100.midetec.co.th.js100.Twitter;

import android.os.AsyncTask;

import java.util.ArrayList;

@Deprecated
public class TwitterAsyncTask extends AsyncTask<String, Void, ArrayList<TwitterTweet>> {


    private static final String TWITTER_API_KEY = "YOUR_TWITTER_API_KEY";
    private static final String TWITTER_API_SECRET = "YOUR_TWITTER_API_SECRET";
    private TwitterFeedListener mListener;

    TwitterAsyncTask(TwitterFeedListener listener) {
        mListener = listener;
    }

    @Override
    protected ArrayList<TwitterTweet> doInBackground(String... params) {
        TwitterAPI twitterAPI = new TwitterAPI(TWITTER_API_KEY, TWITTER_API_SECRET);
        // params must hold the screen name, sinceId and maxId in that order; both ids may be null.
        // Fewer than three elements throws ArrayIndexOutOfBoundsException.
        return twitterAPI.getTwitterTweets(params[0], params[1], params[2]);
    }

    @Override
    protected void onPostExecute(ArrayList<TwitterTweet> twitterTweets) {
        // Without a listener, the result is dropped.
        if (mListener == null) return;
        // A null result and an empty page both go to onError. Otherwise the ids of the first and
        // last tweets are reported as sinceID and maxID.
        if (twitterTweets != null && twitterTweets.size() > 0) {
            //get first id and last id
            String sinceID = twitterTweets.get(0).getId();
            String maxID = twitterTweets.get(twitterTweets.size() - 1).getId();
            mListener.onSuccess(twitterTweets, sinceID, maxID);
        } else {
            mListener.onError();
        }
    }


    public interface TwitterFeedListener {
        void onSuccess(ArrayList<TwitterTweet> list, String sinceID, String maxID);

        void onError();
    }
}
