package js100.midetec.co.th.js100.LogFunction;

import com.google.gson.annotations.SerializedName;

public class UpdateAccess {
    /**
     * Non-static inner class, so an instance needs an enclosing UpdateAccess. Its field names map
     * to the JSON keys of an access record.
     */
    public class sosaccessinfo
    {
        @SerializedName("appver")
        private String appVer;

        @SerializedName("osver")
        private String osVersion;

        @SerializedName("model")
        private String model;

        @SerializedName("deviceid")
        private String deviceid;

        @SerializedName("ip")
        private String ip;

        @SerializedName("lat")
        private double lat;

        @SerializedName("lon")
        private double lon;

        @SerializedName("sosuserid")
        private String sosUserID;

        @SerializedName("datetime")
        private String datetime;
    }
}
