/*
 * Maps one map layer from the config JSON through Gson, binding snake_case keys to fields with
 * SerializedName. Adds a per-instance user override of visibility on top of the configured
 * "visible" flag. Also picks Thai or English names, legends and tag filters, each accessor with
 * its own rule for the language.
 */
package js100.midetec.co.th.js100.Config;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import js100.midetec.co.th.js100.Util.UtilLang;

public class MapLayer {
    @SerializedName("map_key")
    String mapKey;

    @SerializedName("lyr_group_en")
    String lyrGroupEn;

    @SerializedName("lyr_group_th")
    String lyrGroupTh;

    @SerializedName("lyr_tblname")
    String lyrTblName;


    @SerializedName("name_en")
    String nameEn;

    @SerializedName("name_th")
    String nameTh;


    @SerializedName("legend_en")
    String legendEn;

    @SerializedName("legend_th")
    String legendTh;



    @SerializedName("copyright")
    String copyright;

    @SerializedName("map_logo")
    String mapLogo;

    @SerializedName("lyr_type")
    String lyrType;

    @SerializedName("service_url")
    String serviceUrl;

    @SerializedName("service_token")
    String serviceToken;

    @SerializedName("service_order")
    int serviceOrder;

    @SerializedName("lyr_icon")
    String lyrIcon;

    @SerializedName("lyr_url")
    String lyrUrl;

    @SerializedName("visible")
    String visible;

    public String getMapKey() {
        return mapKey;
    }

    public String getDependMap() {
        return dependMap;
    }

    @SerializedName("depend_map")
    String dependMap;
    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getType() {
        return lyrType;
    }

    public int getServiceOrder() {
        return serviceOrder;
    }

    /**
     * With no user choice (-1), returns true when the configured string equals "TRUE" in any case;
     * otherwise returns the user's choice. For example, "false" in the config followed by
     * setVisible(true) gives true.
     */
    public boolean getVisible() {
        if(userSelected == -1){
            return visible.equalsIgnoreCase("TRUE") ;
        }else{
            return userSelected == 1 ;
        }
    }

    public void setVisible(boolean selected){
        if(selected){
            userSelected = 1;
        }else {
            userSelected = 0;
        }
    }



    @SerializedName("tagfilter_th")
    ArrayList<String> tagFilterTh;

    @SerializedName("tagfilter_en")
    ArrayList<String> tagFilterEn;

    @SerializedName("mapname")
    String mapName;


    @SerializedName("lyr_info")
    String lyrInfo;

    @SerializedName("shortcut")
    String shortcut;

    @SerializedName("shortcutvisible")
    private String mapShortcutVisible;

    @SerializedName("staticlayer")
    String staticLayer;

    @SerializedName("clusterpinsymbol")
    String clusterPinSymbol;

    @SerializedName("defaultextent")
    String defaultExtent;


    // -1: not chosen by the user, 0: hidden, 1: visible
    int userSelected = -1;


    /**
     * "TH" in any case selects the Thai filter, and anything else selects the English one.
     */
    public ArrayList<String> getFilter(String lang){
        if(lang.equalsIgnoreCase("TH")){
            return tagFilterTh;
        }else {
            return tagFilterEn;
        }
    }

    public String getMapName() {
        return mapName;
    }

    /**
     * Uses the saved app language from UtilLang rather than a parameter; "th" in any case gives
     * the Thai name.
     */
    public String getName(Context context) {
       if(UtilLang.getSaveLang(context).equalsIgnoreCase("th")){
           return nameTh;
       }else{
           return nameEn;
       }
    }

    public String getTableLayer() {
        return lyrTblName;
    }

    public String getLayerGroup() {
        // Returns the English group name in every language.
        return lyrGroupEn;
    }

    public String getLayerIcon(){
        return lyrIcon;
    }

    /**
     * Uses case-sensitive equals, so "th" gets the English legend, unlike getFilter.
     */
    public String getLegend(String lang) {
        return "TH".equals(lang) ? legendTh : legendEn;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getMapLogo() { return mapLogo; }

    /**
     * Compares the configured string with "TRUE", ignoring case.
     */
    public boolean getIsStaticLayer() {
        return staticLayer.equalsIgnoreCase("TRUE");
    }

    /**
     * Compares the layer type with "Dynamic", ignoring case.
     */
    public boolean isDynamic(){
        return lyrType.equalsIgnoreCase("Dynamic");
    }
    /**
     * Compares the layer type with "Tile", ignoring case.
     */
    public boolean isTile(){
        return lyrType.equalsIgnoreCase("Tile");
    }

    public String getShortcut() {
        return shortcut;
    }

    public String getMapShortcutVisible() {
        return mapShortcutVisible;
    }

    public String getNameEn() {
        return nameEn;
    }
}
