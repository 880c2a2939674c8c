/*
 * Gson model of a retweeted status that keeps only the original text and its author.
 */
package js100.midetec.co.th.js100.Twitter;

import com.google.gson.annotations.SerializedName;

public class TwitterRetweet {

    @SerializedName("text")
    private String text;
    @SerializedName("user")
    private TwitterUser user;

    public TwitterUser getUser() {
        return user;
    }

    public String getText() {
        return text;
    }
}
