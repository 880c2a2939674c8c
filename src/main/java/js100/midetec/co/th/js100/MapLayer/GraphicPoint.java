/*
 * Data holder that Gson fills from the JSON keys named in the annotations. It describes a map
 * marker with a position, icon and count, plus the fill and outline style of an effect radius
 * drawn around it. Getters turn the stored doubles into ints for drawing, and getPoint builds a
 * geometry point in WGS84.
 */
package js100.midetec.co.th.js100.MapLayer;

import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.google.gson.annotations.SerializedName;

public class GraphicPoint {
    @SerializedName("id")
    private int id;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    @SerializedName("eff_rad_line_col_r")
    private double effLineR;

    @SerializedName("eff_rad_line_col_g")
    private double effLineG;

    @SerializedName("eff_rad_line_col_b")
    private double effLineB;

    @SerializedName("eff_rad_line_opa")
    private double effLineOpacity;

    @SerializedName("eff_rad")
    private double effrad;

    @SerializedName("eff_rad_fill_col_r")
    private double effR;

    @SerializedName("eff_rad_fill_col_g")
    private double effG;

    @SerializedName("eff_rad_fill_col_b")
    private double effB;

    @SerializedName("eff_rad_fill_opa")
    private double effOpacity;

    @SerializedName("mapicon")
    private String mapicon;

    @SerializedName("count")
    private int count;

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMapicon() {
        return mapicon;
    }

    public int getCount() {
        return count;
    }

    /**
     * Colour components and the radius are truncated toward zero by the int cast, so 200.9 becomes
     * 200.
     */
    public int getEffB() {
        return (int) effB;
    }

    public int getEffrad() {
        return (int) effrad;
    }

    public int getEffR() {
        return (int) effR;
    }

    public int getEffG() {
        return (int) effG;
    }

    /**
     * Opacity is read as a fraction, scaled to 0–255 and then truncated: 0.5 gives 127 and 1.0
     * gives 255.
     */
    public int getEffOpacity() {
        return (int) (effOpacity * 255);
    }

    public int getEffLineR() {
        return (int) effLineR;
    }

    public int getEffLineG() {
        return (int) effLineG;
    }

    public int getEffLineB() {
        return (int) effLineB;
    }

    public int getEffLineOpacity() {
        return (int) (effLineOpacity * 255);
    }

    /**
     * Longitude is passed as x and latitude as y.
     */
    public Point getPoint() {
        return new Point(lon, lat, SpatialReference.Companion.wgs84());
    }
}
