/*
 * Gson model of a tweet's extended_entities that exposes its media entries as a list of URL
 * strings.
 */
package js100.midetec.co.th.js100.Twitter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TwitterEntites {

    @SerializedName("media")
    private ArrayList<ExtendedMedia> media;

    private ArrayList<String> mediaString;

    /**
     * Builds the URL list once, keeping the order of media, and caches it, so later calls return
     * the same list instance. An empty media array gives an empty list.
     */
    public ArrayList<String> getMediaURL() {
        if (mediaString == null) {
            mediaString = new ArrayList<>();
            if (media.size() > 0) {
                for (ExtendedMedia item : media) {
                    mediaString.add(item.getMediaURL());
                }
            }
        }
        return mediaString;
    }

    public class ExtendedMedia {
        @SerializedName("media_url")
        private String mediaURL;

        public String getMediaURL() {
            return mediaURL;
        }
    }
}
