/*
 * Holds one place record parsed by Gson, with annotated fields read from the matching JSON keys.
 * The address, distance and coordinates have no annotations and are set afterwards through
 * setters. getAddress builds a one-line address from the road and area parts on its first call and
 * caches it, unless setAddress has already supplied one.
 */
package js100.midetec.co.th.js100.Incident;

import com.google.gson.annotations.SerializedName;

public class IdentifyObject {
    @SerializedName("phonenumber")
    private String phonenumber;
    @SerializedName("name")
    private String name;
    @SerializedName("road")
    private String road;
    @SerializedName("tamname")
    private String tamname;
    @SerializedName("ampname")
    private String ampname;
    @SerializedName("provname")
    private String provname;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("catcode")
    private String catcode;
    /**
     * Cache for getAddress; null means it has not been built yet.
     */
    private String address;
    private Double distance;
    private Double latitude;
    private Double longitude;

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatcode() {
        return catcode;
    }

    public void setCatcode(String catcode) {
        this.catcode = catcode;
    }

    public String getPhoneNumber() {
        return phonenumber;
    }

    /**
     * Parts that are null or blank are skipped. Road, tamname and ampname are each followed by ",
     * ", provname by nothing, and postcode is preceded by a space. Example: road "A", blank
     * tamname, ampname "B", provname "C" and postcode "10110" give "A, B, C 10110". The result,
     * even an empty string, is stored, so it is built only once.
     */
    public String getAddress() {
        if (address == null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (road != null && road.trim().length() > 0) {
                stringBuilder.append(road);
                stringBuilder.append(", ");
            }
            if (tamname != null && tamname.trim().length() > 0) {
                stringBuilder.append(tamname);
                stringBuilder.append(", ");
            }
            if (ampname != null && ampname.trim().length() > 0) {
                stringBuilder.append(ampname);
                stringBuilder.append(", ");
            }
            if (provname != null && provname.trim().length() > 0) {
                stringBuilder.append(provname);
            }
            if (postcode != null && postcode.trim().length() > 0) {
                stringBuilder.append(" ");
                stringBuilder.append(postcode);
            }
            address = stringBuilder.toString();
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

}
