/*
 * Holds one location sample for Gson. Callers fill it through the setters, and Gson writes each
 * field under the capitalised key named in its SerializedName, such as Lat and Lon.
 */
package js100.midetec.co.th.js100.TrafficReport;

import com.google.gson.annotations.SerializedName;

public class TrafficLog {

    /**
     * The JSON key comes from the annotation, not the field name, so renaming a field leaves the
     * output unchanged; the date is whatever string the caller set.
     */
    @SerializedName("Date")
    String date;

    @SerializedName("Accuracy")
    int accuracy;

    @SerializedName("Direction")
    int direction;

    @SerializedName("GpsFixed")
    boolean gpsFixed;

    @SerializedName("Lat")
    double lat;

    @SerializedName("Lon")
    double lon;

    @SerializedName("Altitude")
    double altitude;

    @SerializedName("Speed")
    float speed;

    //setter
    public void setDate(String date) {
        this.date = date;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setGpsFixed(boolean gpsFixed) {
        this.gpsFixed = gpsFixed;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
