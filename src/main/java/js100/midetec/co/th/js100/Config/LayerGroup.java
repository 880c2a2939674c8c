/*
 * SerializedName maps the lowercase JSON keys groupid, displayorder and thainame onto these
 * fields; there are no setters, and a missing key leaves null or 0.
 */
package js100.midetec.co.th.js100.Config;

import com.google.gson.annotations.SerializedName;

/** A group of operation layers; OperationLayer.groupId names its group */
public class LayerGroup {
    @SerializedName("groupid")
    private String id;
    @SerializedName("displayorder")
    private int order;
    @SerializedName("thainame")
    private String thaiName;

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getThaiName() {
        return thaiName;
    }
}
