/*
 * A Gson-mapped tag category record with Thai and English names and mobile badge and pin symbols,
 * plus helpers that build image keys from a category code. The static and instance helpers produce
 * the same format. For example, catcode "A1" yields "tagcat_symbol_A1_.png" and
 * "tagcat_logo_A1_.png".
 */
package js100.midetec.co.th.js100.Incident;

import com.google.gson.annotations.SerializedName;

public class TagCatObject {

    /**
     * The static form lets callers build a key from a bare code, without a deserialized object.
     */
    public static String getSymbolKeyByCatCode(String catcode) {
        return "tagcat_symbol_" + catcode + "_.png";
    }
    public static String getLogoKeyByCatCode(String catcode) {
        return "tagcat_logo_" + catcode + "_.png";
    }


    @SerializedName("catcode")
    private String catcode;
    public String getCatcode() {
        return catcode;
    }

    @SerializedName("catname_th")
    private String catname_th;
    public String getCatname_th() {
        return catname_th;
    }

    @SerializedName("catname_en")
    private String catname_en;
    public String getCatname_en() {
        return catname_en;
    }

    @SerializedName("badgesymbol_mob")
    private String badgesymbol_mob;
    public String getBadgesymbol_mob() {
        return badgesymbol_mob;
    }

    @SerializedName("pinsymbol_mob")
    private String pinsymbol_mob;
    public String getPinsymbol_mob() {
        return pinsymbol_mob;
    }

    /**
     * Gives the same result as getSymbolKeyByCatCode(catcode) for this record's own code.
     */
    public String getSymbolKey() {
        return "tagcat_symbol_" + catcode + "_.png";
    }

    public String getLogoKey() {
        return "tagcat_logo_" + catcode + "_.png";
    }



}
