/*
 * Shows the js100radio Twitter timeline in a pull-to-refresh list, with an optional top banner and
 * an optional RFP in-stream ad adapter wrapped around the list adapter. Taps on reply, retweet,
 * favorite or a tweet open twitter.com URLs through ACTION_VIEW intents, and image taps open a
 * PreviewImageFragment. getTwitter loads pages through TwitterAsyncTask and edits the shared
 * mTweets list in place. mNewID and mOldID remember the edges of what is loaded, so a refresh asks
 * for newer tweets and reaching the list end asks for older ones. The isLoading flag lets only one
 * request run at a time. The list is saved as JSON in onSaveInstanceState.
 */
package js100.midetec.co.th.js100.Twitter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.instream.RFPInstreamAdAdapter;

import js100.midetec.co.th.js100.Ads.Ads;
import js100.midetec.co.th.js100.Ads.AdsTorvoZo;
import js100.midetec.co.th.js100.Incident.PreviewImageFragment;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshBase;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.PermissionUtil;

public class TwitterFragment extends Fragment {

    /**
     * Passed as the first argument to TwitterAsyncTask.
     */
    public static final String TWITTER_SCREEN_NAME = "js100radio";

    /**
     * Each format takes a tweet id as its only %s argument.
     */
    public static final String JS100_TWITTER_URL_FORMAT = "https://twitter.com/js100radio/status/%s";
    public static final String REPLY_URL_FORMAT = "https://twitter.com/intent/tweet?in_reply_to=%s";
    public static final String RETWEET_URL_FORMAT = "https://twitter.com/intent/retweet?tweet_id=%s";
    public static final String FAVORITE_URL_FORMAT = "https://twitter.com/intent/favorite?tweet_id=%s";

    private PullToRefreshListView livTwitter;
    private LinearLayout loading;

    private TwitterAdapter twitterAdapter;
    /**
     * Set when a request starts and cleared in onSuccess or onError; getTwitter ignores calls
     * while it is true.
     */
    boolean isLoading = false;

    private RelativeLayout relBanner;
    /**
     * Stays null unless a list ad is configured; onSuccess checks this before reloading ads.
     */
    private RFPInstreamAdAdapter<TwitterAdapter> adsListAdapter = null;

    private Ads adsListTwitter;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_twitter, container, false);

        livTwitter = (PullToRefreshListView) view.findViewById(R.id.livTwitter);
        loading = (LinearLayout) view.findViewById(R.id.loading);

        // Starts empty each time the view is created, which the size check further down uses to
        // decide on an initial load.
        mTweets = new ArrayList<>();
        // The adapter is given mTweets itself, so getTwitter changes that list and then calls
        // notifyDataSetChanged instead of giving the adapter a new list.
        twitterAdapter = new TwitterAdapter(requireContext(), mTweets, new TwitterAdapter.TwitterListener() {
            @Override
            public void onReply(String tweetId) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(String.format(REPLY_URL_FORMAT, tweetId)));
                startActivity(intent);
            }

            @Override
            public void onRetweet(String tweetId) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(String.format(RETWEET_URL_FORMAT, tweetId)));
                startActivity(intent);
            }

            @Override
            public void onFavorite(String tweetId) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(String.format(FAVORITE_URL_FORMAT, tweetId)));
                startActivity(intent);
            }

            @Override
            public void onSelectTweet(String tweetId) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(String.format(JS100_TWITTER_URL_FORMAT, tweetId)));
                startActivity(intent);
            }

            @Override
            public void onFullImage(int position, ArrayList<String> mediaUrls) {
                // The image URLs, screen title and tapped index are passed as the preview
                // fragment's arguments.
                final Bundle bundle = new Bundle();
                bundle.putStringArrayList("MediaUrl", mediaUrls);
                bundle.putString("Title", getString(R.string.title_twitter));
                bundle.putInt("Position", position);

                PreviewImageFragment previewImageFragment = new PreviewImageFragment();
                previewImageFragment.setArguments(bundle);
                previewImageFragment.show(requireActivity().getSupportFragmentManager(), PreviewImageFragment.class.getName());
            }
        });

        relBanner = (RelativeLayout) view.findViewById(R.id.relBanner);
        AdsTorvoZo adsTorvoZo = AdsTorvoZo.getInstance();
        Ads adsBanner = adsTorvoZo.Banner("M_JS100_TWITTER");
        // With no banner configured for this screen, the banner slot is hidden.
        if (adsBanner == null) {
            relBanner.setVisibility(View.GONE);
        } else {
            relBanner.setVisibility(View.VISIBLE);
            View bannerView = adsTorvoZo.getBanner(requireContext(), adsBanner);
            relBanner.addView(bannerView);
        }

        adsListTwitter = adsTorvoZo.BannerList("M_JS100_TWITTER");
        // With a list ad configured, RFP is initialised with its media id and the list gets an RFP
        // adapter wrapping twitterAdapter instead of the plain adapter.
        if (adsListTwitter == null) {
            livTwitter.setAdapter(twitterAdapter);
        } else {
            RFP.init(requireContext().getApplicationContext(), adsListTwitter.getMediaID());

            adsListAdapter = RFP.createInstreamAdAdapter(requireContext(), twitterAdapter, adsListTwitter.getSpotID());
            livTwitter.setAdapter(adsListAdapter);
            adsListAdapter.loadAd();
        }

        // Reaching the last item asks for older tweets; pulling in either direction asks for newer
        // ones.
        livTwitter.setOnLastItemVisibleListener(tryToGetNextPageListener);
        livTwitter.setOnRefreshListener(tryToPullUp);
        if (mTweets.size() == 0) {
            loading.setVisibility(View.VISIBLE);
            // Passing null for both ids requests a first page, which replaces the list contents.
            getTwitter(null, null);
        }

        Button btnBack = (Button) view.findViewById(R.id.btnBack);
        btnBack.setText(R.string.title_twitter);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
        return view;
    }

    private PullToRefreshBase.OnLastItemVisibleListener tryToGetNextPageListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            // If no page has loaded yet, mOldID is null and this call acts as a first-page
            // request.
            getTwitter(null, mOldID);
        }
    };

    private PullToRefreshBase.OnRefreshListener2 tryToPullUp = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Both pull directions request tweets newer than mNewID; while mNewID is null this
            // becomes a first-page request.
            getTwitter(mNewID, null);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            getTwitter(mNewID, null);
        }
    };

    private String mNewID = null;
    private String mOldID = null;

    /**
     * A non-null newest asks for tweets newer than it, which are prepended. A non-null oldest asks
     * for older tweets, which are appended. Both null loads a first page that replaces the list.
     */
    public void getTwitter(final String newest, final String oldest) {
        // Calls made while a request is running are dropped, not queued, so reaching the list end
        // during a refresh does nothing.
        if (!isLoading) {
            isLoading = true;

            TwitterAsyncTask twitterAsyncTask = new TwitterAsyncTask(new TwitterAsyncTask.TwitterFeedListener() {
                @Override
                public void onSuccess(ArrayList<TwitterTweet> resultStatus, String newestId, String oldestId) {
                    // A newer page moves only the newest id, an older page only the oldest; the
                    // first page sets both.
                    if (oldest == null) mNewID = newestId;
                    // Example: a first page with newest id 100 and oldest id 81 sets both ids; a
                    // later older-page call with oldest 81 returns 81..62, so mOldID becomes 62
                    // and mNewID stays 100.
                    if (newest == null) mOldID = oldestId;
                    // the requested newest id decides whether the result is prepended
                    if (newest != null) {
                        mTweets.addAll(0, resultStatus);
                    } else if (oldest != null) {
                        // An older page (max_id) starts with the max_id tweet itself, already in
                        // the list, so its first item is dropped before the rest go at the end.
                        resultStatus.remove(0);
                        // The remaining older tweets go after the current last item.
                        mTweets.addAll(resultStatus);
                    } else if (resultStatus != null) {
                        mTweets.clear();
                        mTweets.addAll(resultStatus);
                    }
                    // The plain adapter is notified even when the RFP adapter wraps it.
                    twitterAdapter.notifyDataSetChanged();
                    // Ends the pull-to-refresh indicator for whichever request finished.
                    livTwitter.onRefreshComplete();
                    if (adsListAdapter != null) {
                        // Ads are reloaded after each successful change to the list.
                        adsListAdapter.loadAd();
                    }

                    loading.setVisibility(View.GONE);
                    isLoading = false;
                }

                @Override
                public void onError() {
                    // The ids are left unchanged, so the next refresh or scroll repeats the same
                    // request.
                    loading.setVisibility(View.GONE);
                    livTwitter.onRefreshComplete();
                    isLoading = false;
                }
            });
            // The task receives the screen name, then the newest id, then the oldest id, either of
            // which may be null.
            twitterAsyncTask.execute(TWITTER_SCREEN_NAME, newest, oldest);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Gson gson = new Gson();
        // The TypeToken keeps the TwitterTweet element type that a plain class literal would lose.
        Type listType = new TypeToken<ArrayList<TwitterTweet>>() {
        }.getType();
        String json = gson.toJson(mTweets, listType);
        outState.putString("twitterCacheString", json);
    }

    private ArrayList<TwitterTweet> mTweets;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sends the screen-open analytics event and log entry.
        retrieveLastKnownLocation();
    }

    private void retrieveLastKnownLocation() {
        // Both branches make the same two calls with zero coordinates, so the permission and GPS
        // check does not change what is sent.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && PermissionUtil.isGPSEnable(requireContext()))) {
            Analytics.SendTracker(requireContext(), "Twitter", "Twitter-Open");
            UpdateLog.createLog(requireContext(), "Twitter", "Open", 0.0, 0.0, 0.0f);
        } else {
            Analytics.SendTracker(requireContext(), "Twitter", "Twitter-Open");
            UpdateLog.createLog(requireContext(), "Twitter", "Open", 0.0, 0.0, 0.0f);
        }
    }
}
