/*
 * Gson-mapped ad record: each private field is filled from the JSON key named in its
 * SerializedName annotation, and the class exposes getters with no setters.
 */
package js100.midetec.co.th.js100.Ads;

import com.google.gson.annotations.SerializedName;

public class Ads {


    @SerializedName("ClickTarget")
    private String ClickTarget;

    @SerializedName("PartnerID")
    private String PartnerID;

    @SerializedName("SpotID")
    private String SpotID;

    @SerializedName("MediaID")
    private String MediaID;

    @SerializedName("Get")
    private String Get;

    @SerializedName("Sync")
    private String Sync;

    @SerializedName("AutoRefresh")
    private String AutoRefresh;

    @SerializedName("POS_DISP_KEY")
    private String POS_DISP_KEY;

    /**
     * Parsed as a JSON number; when the key is absent Gson leaves it at the int default 0, while
     * the String fields stay null.
     */
    @SerializedName("FlagBanner")
    private int FlagBanner;

    @SerializedName("UrlImage")
    private String UrlImage;

    public int getFlagBanner() {
        return FlagBanner;
    }

    public String getUrlImage() {
        return UrlImage;
    }

    public String getUrlClick() {
        return UrlClick;
    }

    /**
     * Declared after its getter but mapped like the other fields; field order has no effect on
     * Gson parsing.
     */
    @SerializedName("UrlClick")
    private String UrlClick;

    public String getPartnerID() {
        return PartnerID;
    }

    public String getGet() {
        return Get;
    }

    public String getSync() {
        return Sync;
    }

    public String getAutoRefresh() {
        return AutoRefresh;
    }

    public String getClickTarget() {
        return ClickTarget;
    }

    public String getPOS_DISP_KEY() {
        return POS_DISP_KEY;
    }



    public String getMediaID() {
        return MediaID;
    }

    public String getSpotID() {
        return SpotID;
    }



}
