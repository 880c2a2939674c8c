/*
 * Gson model of one timeline tweet. It holds the id, text, creation time, author, reply fields,
 * counts and extended media, plus the retweeted status when there is one.
 */
package js100.midetec.co.th.js100.Twitter;

import com.google.gson.annotations.SerializedName;

public class TwitterTweet {

    @SerializedName("created_at")
    private String createdAt;
    /**
     * Kept as a String. The first and last ids of a page reach TwitterFeedListener as sinceID and
     * maxID.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("profile_image_url")
    private String profile_image_url;
    @SerializedName("name")
    private String name;
    @SerializedName("screen_name")
    private String screen_name;
    @SerializedName("user")
    private TwitterUser twitterUser;
    @SerializedName("extended_entities")
    private TwitterEntites twitterExtended;
    @SerializedName("in_reply_to_status_id")
    private String inReplyToStatusId;
    @SerializedName("in_reply_to_user_id")
    private String inReplyToUserId;
    @SerializedName("in_reply_to_screen_name")
    private String inReplyToScreenName;
    @SerializedName("retweet_count")
    private int retweet_count;
    /**
     * Mapped from the JSON key favorite_count despite the field's different spelling.
     */
    @SerializedName("favorite_count")
    private int favourites_count;
    /**
     * Stays null unless the tweet is a retweet. TwitterAdapter checks this to choose which text
     * and author to display.
     */
    @SerializedName("retweeted_status")
    private TwitterRetweet retweet;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TwitterUser getTwitterUser() {
        return this.twitterUser;
    }

    /**
     * Returns the raw text, which is null when the JSON had no text field.
     */
    @Override
    public String toString() {
        return this.getText();
    }

    public TwitterEntites getTwitterExtended() {
        return twitterExtended;
    }

    public int getFavourites_count() {
        return favourites_count;
    }

    public int getRetweet_count() {
        return retweet_count;
    }

    public TwitterRetweet getRetweet() {
        return retweet;
    }
}
