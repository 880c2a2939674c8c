/*
 * Holds one incident record parsed by Gson, with bilingual text in two IncidentInfo objects, media
 * URL lists, location strings, and the colour, opacity and radius of an effect area. Getters
 * return the effect values as ints and scale opacities by 255. The constructor stamps the local
 * creation time, which getAge combines with the record's datediff. Several getters replace absent
 * values with empty ones and store them, so later calls return the same object.
 */
package js100.midetec.co.th.js100.Incident;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Incident {

    @SerializedName("mentiontext")
    private String mentiontext;

    @SerializedName("listicon")
    private String listicon;

    @SerializedName("nostratag")
    private String nostratag;

    /**
     * The effect-area colour, opacity and radius values are kept as doubles exactly as parsed; the
     * int getters at the end convert them.
     */
    @SerializedName("eff_rad_fill_col_b")
    private double effB;

    @SerializedName("eff_rad_fill_col_g")
    private double effG;

    @SerializedName("eff_rad_fill_opa")
    private double effOpacity;

    @SerializedName("eff_rad_fill_col_r")
    private double effR;

    @SerializedName("eff_rad")
    private double effrad;

    @SerializedName("eff_rad_line_opa")
    private double effLineOpacity;

    @SerializedName("eff_rad_line_col_r")
    private double effLineR;

    @SerializedName("eff_rad_line_col_g")
    private double effLineG;

    @SerializedName("eff_rad_line_col_b")
    private double effLineB;


    @SerializedName("mediathumburl")
    private ArrayList<String> mediaThumbUrl;

    @SerializedName("mediaurl")
    private ArrayList<String> mediaUrl;

    @SerializedName("serviceitem")
    private String serviceitem;

    @SerializedName("fixseq")
    private String fixSeq;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("telno")
    private String telno;

    @SerializedName("srcname")
    private String srcname;

    @SerializedName("srclogo")
    private String srclogo;

    @SerializedName("startdatetime")
    private String startdatetime;

    @SerializedName("enddatetime")
    private String enddatetime;

    @SerializedName("website")
    private String website;

    @SerializedName("id")
    private String id;

    /**
     * Added as seconds to the local creation time in getAge.
     */
    @SerializedName("datediff")
    private long dateDiff;

    @SerializedName("distance")
    private double distance;

    @SerializedName("email")
    private String email;

    @SerializedName("mapicon")
    private String mapicon;

    @SerializedName("srcurl")
    private String srcurl;

    @SerializedName("lang_t")
    private IncidentInfo thaiInfo;

    @SerializedName("lang_e")
    private IncidentInfo englishInfo;

    /**
     * Local clock in milliseconds, set in the no-argument constructor, which Gson uses when one
     * exists, so it records when the object was created.
     */
    private long timeCreate;

    /**
     * Creates and stores an empty list when the JSON had none, so callers can iterate without null
     * checks, and changes they make remain visible in later calls.
     */
    public ArrayList<String> getMediaThumbUrl() {
        if (this.mediaThumbUrl == null){
            this.mediaThumbUrl = new ArrayList<>();
        }
        return this.mediaThumbUrl;
    }

    public ArrayList<String> getMediaUrl() {
        if (this.mediaUrl == null){
            this.mediaUrl = new ArrayList<>();
        }
        return this.mediaUrl;
    }

    /**
     * A missing logo becomes "" and is stored, so callers never receive null.
     */
    public String getLogo(){
        if (srclogo == null) srclogo = "";
        return srclogo;
    }

    public String getListIcon(){
        if (listicon == null) listicon = "";
        return listicon;
    }

    /**
     * True when fixSeq has at least one character; fixSeq must be non-null here, because length()
     * is called on it directly.
     */
    public boolean isHighlight(){
        return fixSeq.length() > 0;
    }

    public String getTelno(){
        return telno;
    }

    public String getSrcUrl(){
        return srcurl;
    }

    public String getLatitude(){
        return latitude;
    }

    public String getLongitude(){
        return longitude;
    }

    public String getFixSeq(){ return fixSeq;}

    public Incident(){
        timeCreate = System.currentTimeMillis();
    }
    public String getMapIcon() {
        return mapicon;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the seconds from now until the creation time plus dateDiff, clamped at zero.
     * Example: created at 1,000,000 s with dateDiff 600 and now 1,000,200 s gives 400; once that
     * point has passed, the result is 0.
     */
    public long getAge(){
        long timeNow = System.currentTimeMillis() / 1000;
        long timeCreateByServer = timeCreate / 1000 + dateDiff;
        return Math.max(timeCreateByServer - timeNow, 0);
    }

    public String getEndDateTime() {
        return enddatetime;
    }

    public IncidentInfo getThaiInfo()
    {
        return thaiInfo;
    }


    public IncidentInfo getEnglishInfo()
    {
        return englishInfo;
    }

    /**
     * The cast truncates toward zero, so 200.9 becomes 200.
     */
    public int getEffB()
    {
        return (int) effB;
    }
    public int getEffRad()
    {
        return (int) effrad;
    }
    public int getEffR()
    {
        return (int) effR;
    }
    public int getEffG()
    {
        return (int) effG;
    }
    /**
     * Scales by 255 and truncates, so 0.5 gives 127.
     */
    public int getEffOpacity()
    {
        return (int) (effOpacity * 255.0);
    }
    public int getEffLineR()
    {
        return (int) effLineR;
    }


    public int getEffLineG()
    {
        return (int) effLineG;
    }

    public int getEffLineB()
    {
        return (int) effLineB;
    }

    /**
     * Same scaling as getEffOpacity: 0.3 gives 76.
     */
    public int getEffLineOpacity()
    {
        return (int) (effLineOpacity * 255.0);

    }
}
