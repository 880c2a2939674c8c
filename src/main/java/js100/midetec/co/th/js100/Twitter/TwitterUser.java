/*
 * Gson maps a status author's JSON onto three private fields that only getters expose.
 */
package js100.midetec.co.th.js100.Twitter;

import com.google.gson.annotations.SerializedName;

/**
 * The author object of a status (the "user" key). Only the name, handle and avatar are read.
 */
public class TwitterUser {

    /**
     * These are set only by Gson reflection; a key missing from the JSON leaves its getter
     * returning null.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("screen_name")
    private String screenName;
    @SerializedName("profile_image_url")
    private String profileImageUrl;

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
