/*
 * Query parameters for incidents; Gson writes these public fields as JSON under the annotated
 * keys. QueryIncidentTask posts the whole object, while QueryStaticIncidentTask reads lat, lon,
 * page, tag and keyword for its local query.
 */
package js100.midetec.co.th.js100.Incident;

import com.google.gson.annotations.SerializedName;

public class IncidentInput {
    public  IncidentInput() {
    }

    @SerializedName("order")
    public String order;

    @SerializedName("tblname")
    public String tblname;

    @SerializedName("token")
    public String token;

    @SerializedName("page")
    public int page;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("tag")
    public String tag;

    @SerializedName("lat")
    public String lat;

    @SerializedName("lon")
    public String lon;

    @SerializedName("sort")
    public String sort;

    @SerializedName("lang")
    public String lang;
}
