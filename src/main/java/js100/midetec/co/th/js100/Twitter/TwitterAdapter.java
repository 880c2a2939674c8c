/*
 * Binds a list of TwitterTweet objects to item_twitter rows, reusing rows through a ViewHolder
 * stored as each view's tag. Each bind fills in the time, author, text and counts. When the tweet
 * has extended media, it shows a pager of those images. Row clicks are sent to the TwitterListener
 * with the tweet id, or with the image list for media. For retweets, the author and text shown
 * come from the retweeted status. The list given to the constructor is held by reference, not
 * copied.
 */
package js100.midetec.co.th.js100.Twitter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;

import js100.midetec.co.th.js100.Incident.CustomViewPager;
import js100.midetec.co.th.js100.Incident.ImageListAdapter;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.StringExtension;
import js100.midetec.co.th.js100.Util.UtilApp;

public class TwitterAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private TwitterListener mListener;
    private ArrayList<TwitterTweet> mTweets;
    /**
     * The same Calendar is passed to UtilApp.getTimeDisplay for every row and is never updated
     * here.
     */
    private Calendar date;

    TwitterAdapter(Context ctx, ArrayList<TwitterTweet> list, TwitterListener listener) {
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        mTweets = list;
        mListener = listener;
        date = Calendar.getInstance();
    }

    @Override
    public int getCount() {
        // The list must be non-null. Changes to it show only after the owner notifies the adapter.
        return mTweets.size();
    }

    @Override
    public TwitterTweet getItem(int position) {
        return mTweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a tweet when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views are looked up once. Recycled rows get them
        // back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_twitter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imvLogo = (ImageView) convertView.findViewById(R.id.imvLogo);
            viewHolder.imvReply = (ImageView) convertView.findViewById(R.id.imvReply);
            viewHolder.imvRetweets = (ImageView) convertView.findViewById(R.id.imvRetweets);
            viewHolder.imvFavorite = (ImageView) convertView.findViewById(R.id.imvfavorite);
            viewHolder.llyFavourite = (LinearLayout) convertView.findViewById(R.id.llyFavorite);
            viewHolder.llyRetweet = (LinearLayout) convertView.findViewById(R.id.llyRetweets);
            viewHolder.txvContent = (TextView) convertView.findViewById(R.id.txvContent);
            viewHolder.txvTime = (TextView) convertView.findViewById(R.id.txvTime);
            viewHolder.txvName = (TextView) convertView.findViewById(R.id.txvName);
            viewHolder.pager = (CustomViewPager) convertView.findViewById(R.id.view_pager);
            viewHolder.txvFavCount = (TextView) convertView.findViewById(R.id.txvFavCount);
            viewHolder.txvRetCount = (TextView) convertView.findViewById(R.id.txvRetweetCount);
            viewHolder.txvUser = (TextView) convertView.findViewById(R.id.txvUser);
            viewHolder.imvRetShow = (ImageView) convertView.findViewById(R.id.imvRetShow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TwitterTweet tweet = mTweets.get(position);
        String timeDisplay = UtilApp.getTimeDisplay(mContext, date, tweet.getCreatedAt());
        viewHolder.txvTime.setText(timeDisplay);

        // A retweet shows the original author's name, handle, avatar and text. The favourite and
        // retweet counts below still come from the outer tweet.
        TwitterRetweet retweet = tweet.getRetweet();
        if (retweet == null) {
            // The retweet marker's visibility is set in both branches because a recycled row keeps
            // the state of the tweet it showed before.
            viewHolder.imvRetShow.setVisibility(View.GONE);
            viewHolder.txvContent.setText(tweet.getText());
            viewHolder.txvName.setText(tweet.getTwitterUser().getName());
            viewHolder.txvUser.setText("@".concat(tweet.getTwitterUser().getScreenName()));
            Glide.with(mContext).load(StringExtension.INSTANCE.toHttpsUrl(tweet.getTwitterUser().getProfileImageUrl())).into(viewHolder.imvLogo);
        } else {
            viewHolder.imvRetShow.setVisibility(View.VISIBLE);
            TwitterUser user = retweet.getUser();
            viewHolder.txvContent.setText(retweet.getText());
            viewHolder.txvName.setText(user.getName());
            viewHolder.txvUser.setText("@".concat(user.getScreenName()));
            Glide.with(mContext).load(StringExtension.INSTANCE.toHttpsUrl(user.getProfileImageUrl())).into(viewHolder.imvLogo);
        }
        viewHolder.txvFavCount.setText(String.valueOf(tweet.getFavourites_count()));
        viewHolder.txvRetCount.setText(String.valueOf(tweet.getRetweet_count()));
        TwitterEntites twitterExtended = tweet.getTwitterExtended();
        // A new list is built on each bind and declared final so the click callback captures this
        // row's images. It stays empty when the tweet has no extended_entities.
        final ArrayList<String> medialist = new ArrayList<>();
        if (twitterExtended != null)
            medialist.addAll(twitterExtended.getMediaURL());

        // A new ImageListAdapter is built on every bind, so a recycled row never shows the
        // previous tweet's media. Rows without media hide the pager.
        if (medialist.size() > 0) {
            viewHolder.pager.setVisibility(View.VISIBLE);
            ImageListAdapter adapter = new ImageListAdapter(mContext, medialist, new ImageListAdapter.EventListener() {
                @Override
                public void onClick(int position) {
                    // Passes the tapped index together with the whole media list to the listener.
                    mListener.onFullImage(position, medialist);
                }

                @Override
                public void onClickYoutube(String youtubeID) {
                    // The string received is parsed as a URI and opened with a generic ACTION_VIEW
                    // intent, so the system picks the handler.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeID));
                    mContext.startActivity(i);
                }
            });
            viewHolder.pager.setAdapter(adapter);
        } else {
            viewHolder.pager.setVisibility(View.GONE);
        }

        // Click listeners are replaced on every bind, so a recycled row reports the id of the
        // tweet it shows now.
        viewHolder.llyRetweet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRetweet(tweet.getId());
            }
        });
        viewHolder.imvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReply(tweet.getId());
            }
        });
        viewHolder.llyFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFavorite(tweet.getId());
            }
        });
        viewHolder.txvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelectTweet(tweet.getId());
            }
        });

        return convertView;
    }

    /**
     * Implemented by the owner of the list. Each callback receives a tweet id, except onFullImage,
     * which gets the tapped index and the image URLs.
     */
    public interface TwitterListener {
        void onFullImage(int position, ArrayList<String> imageList);

        void onReply(String tweetID);

        void onRetweet(String tweetID);

        void onFavorite(String tweetID);

        void onSelectTweet(String TweetID);
    }

    public class ViewHolder {

        ImageView imvRetweets;
        ImageView imvReply;
        ImageView imvFavorite;
        LinearLayout llyFavourite;
        LinearLayout llyRetweet;
        ImageView imvLogo;
        ImageView imvRetShow;
        TextView txvContent;
        TextView txvTime;
        TextView txvName;
        TextView txvUser;
        CustomViewPager pager;
        TextView txvFavCount;
        TextView txvRetCount;
    }

}
