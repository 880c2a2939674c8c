/*
 * Holds one language's text for an incident, filled in by Gson from the lowercase JSON keys in the
 * SerializedName annotations. The fields have no defaults, so a missing key leaves null.
 */
package js100.midetec.co.th.js100.Incident;

import com.google.gson.annotations.SerializedName;

public class IncidentInfo {
    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDetail() {
        return detail;
    }

    public String getFootText() {
        return footText;
    }

    public String getTagFilter() {
        return tagFilter;
    }

    @SerializedName("tagfilter")
    private String tagFilter;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("detail")
    private String detail;

    @SerializedName("foottext")
    private String footText;
}
