/*
 * A Gson-mapped access record holding app and OS version, device model, device id, IP,
 * coordinates, a user id and a text timestamp, each under a lowercase JSON key. Every field except
 * ip has a setter.
 */
package js100.midetec.co.th.js100.LogFunction;

import com.google.gson.annotations.SerializedName;

public class UpdateAccess {
    /**
     * A non-static inner class, so creating an instance needs an enclosing UpdateAccess object.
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

        /**
         * Coordinates are primitive doubles, so unset values serialize as 0.0 rather than being
         * left out.
         */
        @SerializedName("lat")
        private double lat;

        @SerializedName("lon")
        private double lon;

        @SerializedName("sosuserid")
        private String sosUserID;

        /**
         * Stored as text, unlike the numeric dt in LogFunc.
         */
        @SerializedName("datetime")
        private String datetime;

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setSosUserID(String sosUserID) {
            this.sosUserID = sosUserID;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}
