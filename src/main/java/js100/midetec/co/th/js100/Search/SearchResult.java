/*
 * Data holder that Gson fills from one point-of-interest JSON object, each field mapped to its
 * JSON key by @SerializedName, with Thai and English variants of names side by side. Getters
 * return fields unchanged, getDisplay and getDisplayloc choose a language variant, and toObject
 * and toJSON convert one instance from and to JSON text.
 */
package js100.midetec.co.th.js100.Search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SearchResult {
    @SerializedName("tamname_th")
    String tamname_th;

    @SerializedName("tamname_en")
    String tamname_en;

    @SerializedName("ampname_th")
    String ampname_th;

    @SerializedName("ampname_en")
    String ampname_en;

    @SerializedName("provname_th")
    String provname_th;

    @SerializedName("provname_en")
    String provname_en;

    /**
     * Primitive fields, so keys missing from the JSON leave lat and lon at 0.0 rather than null.
     */
    @SerializedName("lat")
    double lat;

    @SerializedName("lon")
    double lon;

    @SerializedName("display_th")
    String display_th;

    @SerializedName("display_en")
    String display_en;

    @SerializedName("displayloc_th")
    String displayloc_th;

    @SerializedName("displayloc_en")
    String displayloc_en;

    @SerializedName("layername")
    String layername;

    @SerializedName("nostraid")
    String nostraid;

    @SerializedName("catcode")
    String catcode;

    @SerializedName("postcode")
    String postcode;

    /**
     * Kept as text; callers that turn it into a number with Double.parseDouble get an exception
     * when it is null or not numeric.
     */
    @SerializedName("distance")
    String distance;

    @SerializedName("direction")
    String direction;

    @SerializedName("phonenumber")
    String phonenumber;

    @SerializedName("road_th")
    String road_th;

    @SerializedName("road_en")
    String road_en;

    public static SearchResult toObject(String json){
        Gson g = new Gson();
        return g.fromJson(json, SearchResult.class);
    }

    public String getTamname_th() {
        return tamname_th;
    }

    public String getTamname_en() {
        return tamname_en;
    }

    public String getAmpname_th() {
        return ampname_th;
    }

    public String getAmpname_en() {
        return ampname_en;
    }

    public String getProvname_th() {
        return provname_th;
    }

    public String getProvname_en() {
        return provname_en;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getDisplay_th() {
        return display_th;
    }

    public String getDisplay_en() {
        return display_en;
    }

    public String getDisplayloc_th() {
        return displayloc_th;
    }

    public String getDisplayloc_en() {
        return displayloc_en;
    }

    public String getLayername() {
        return layername;
    }

    public String getNostraid() {
        return nostraid;
    }

    public String getCatcode() {
        return catcode;
    }

    public String getDistance() {
        return distance;
    }

    public String getDirection() {
        return direction;
    }

    public String getRoad_th() {
        return road_th;
    }

    public String getRoad_en() {
        return road_en;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    /**
     * Only a code equal to "th", ignoring case, returns the Thai text; any other code falls back
     * to English, and a null code throws NullPointerException. Example: "TH" returns display_th,
     * while "en" or "jp" returns display_en.
     */
    public String getDisplay(String lan) {
        if(lan.equalsIgnoreCase("th"))
            return display_th;
        return display_en;
    }

    /**
     * Chooses between displayloc_th and displayloc_en with the same rule as getDisplay.
     */
    public String getDisplayloc(String lan) {
        if(lan.equalsIgnoreCase("th"))
            return displayloc_th;
        return displayloc_en;
    }

    public String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
