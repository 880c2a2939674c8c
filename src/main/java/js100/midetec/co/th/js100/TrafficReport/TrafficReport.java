/*
 * Gson-mapped report that pairs a vehicle id with a list of TrafficLog probe entries. Its SiteId
 * defaults to 4 when not set.
 */
package js100.midetec.co.th.js100.TrafficReport;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrafficReport {

    @SerializedName("VehId")
    String vehID;

    @SerializedName("ProbeDatas")
    ArrayList<TrafficLog> probeDatas;

    @SerializedName("SiteId")
    int siteID = 4;

    //setter
    public void setVehID(String id) {
        vehID = id;
    }

    public ArrayList<TrafficLog> getProbeDatas() {
        // The list is created on first access, so callers can add entries without a null check
        // even when Gson left the field unset.
        if (probeDatas == null)
            probeDatas = new ArrayList<>();
        return probeDatas;
    }

}
