/*
 * Gson fills the private fields by name from JSON, so a renamed field no longer matches its key.
 * There are no setters, and a missing key leaves a number at 0 and a string null.
 */
package js100.midetec.co.th.js100.Alert;

/**
 * Gson model of one entry of the "zonealerts" list: a point with a radius in metres, the Thai
 * text to show and the sound type. The type is text ("1", "2") because LocationReceiver reads it
 * with getStringExtra to pick raw/alert_&lt;type&gt;.
 */
public class PointAlert {

    private int id;
    private double lat;
    private double lon;
    private double radius;
    private String alerttextTH;
    private String alerttype;

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getRadius() {
        return radius;
    }

    public String getAlerttextTH() {
        return alerttextTH;
    }

    public String getAlerttype() {
        return alerttype;
    }
}
