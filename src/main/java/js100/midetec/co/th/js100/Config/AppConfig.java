/*
 * Holds the app's remote configuration as a lazily created singleton, first filled from the JSON
 * string stored under "lastConfig". parseJsonConfig copies the keys into fields, with fallbacks
 * for missing keys, and parses the numeric alert and SOS settings. When the offline version
 * changes, it also clears the offline feed database and cache and stores the new version. The map
 * layer collections are filled only through their setters, and isMapConfigEmpty checks them.
 * Language and map-screen settings are held here for other code to read.
 */
package js100.midetec.co.th.js100.Config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import js100.midetec.co.th.js100.DataCache.UtilLayerCache;
import js100.midetec.co.th.js100.Incident.FeedDatabase;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
	private String latestVersion;
	private String minVersion;
	private String mapConfigVersion;
	private String js100RadioUrl;
	private String lightMusicRadioUrl;
	private String lukthungRadioUrl;
	private String thaiInterRadioUrl;
	private String alertVersion;
	private String pncVersion;
	private BasemapLayer[] basemapLayers;
	private OperationLayer[] operationLayers;
	private LayerGroup[] layerGroups;
	private Map<String,OperationLayer[]> mapGroupLayer;
	/**
	 * Starts as "TH" and changes only through setLanguage; getLangForService maps it to a service
	 * code.
	 */
	private String lang = "TH";
	private String js100MapKey;
	/**
	 * Holds 0 by default, or 0.5 after setMapScreen(false).
	 */
	private double mapScreen = 0;
	private boolean enableFuncPromo;
	private List<String> shortCutMapKey;
	private String tagCatVersion;
	private String userManual_TH;
	private String userManual_EN;
	private int accuracy;

	private String offlineVersion;

	private String promotionHowToVersion;
	private String ad1;
	private String ad1Link;
	private String ad2;
	private String ad2Link;
	private String ad3;
	private String ad3Link;
	private String ad4;
	private String ad4Link;
	private String ad5;
	private String ad5Link;
	private String ad6;
	private String ad6Link;

	/**
	 * On the first call, the instance is built from "lastConfig" in the JS_APP_PREFERENCES
	 * file. A missing, empty or malformed config leaves the defaults. Later calls return
	 * the same instance whatever context is passed.
	 */
	public static AppConfig getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfig();
			SharedPreferences prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
			String jsonConfig =  prefs.getString("lastConfig", null);
			if(jsonConfig!=null && jsonConfig.length() > 0) {
				try {
					JSONObject json = new JSONObject(jsonConfig);
					// Parsing can delete offline feed data as a side effect, so the first
					// getInstance call may do database and file work.
					instance.parseJsonConfig(context,json);

				} catch (JSONException e) {

				}
			}
		}
		return instance;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getJs100RadioUrl() { return js100RadioUrl; }

	public String getLightMusicRadioUrl() { return lightMusicRadioUrl; }

	public String getLukthungRadioUrl() { return lukthungRadioUrl; }

	public String getThaiInterRadioUrl() { return thaiInterRadioUrl; }

	public String getMapConfigVersion() {
		return mapConfigVersion;
	}

	public BasemapLayer getBasemapLayer(String mapKey) {
		if(basemapLayers!=null) {
			for(BasemapLayer m : basemapLayers) {
				// Matching ignores case, and the first match is returned. Returns null when the
				// array is unset or no key matches.
				if(m.mapKey.equalsIgnoreCase(mapKey)) {
					return m;
				}
			}
		}
		return null;
	}

	public BasemapLayer[] getBasemapLayers() {
		return basemapLayers;
	}

	public void setBasemapLayers(BasemapLayer[] basemapLayers) {
		this.basemapLayers = basemapLayers;
	}

	public OperationLayer getOperationLayer(String mapKey) {
		if(operationLayers!=null) {
			for(OperationLayer m : operationLayers) {
				if(m.getMapKey().equalsIgnoreCase(mapKey)) {
					return m;
				}
			}
		}
		return null;
	}

	public OperationLayer[] getOperationLayers() {
		return operationLayers;
	}

	public void setOperationLayers(OperationLayer[] operationLayers) {
		this.operationLayers = operationLayers;
	}

	public LayerGroup[] getLayerGroups() {
		return layerGroups;
	}

	public void setLayerGroups(LayerGroup[] layerGroups) {
		this.layerGroups = layerGroups;
	}

	public Map<String, OperationLayer[]> getMapGroupLayer() {
		return mapGroupLayer;
	}

	public void setMapGroupLayer(Map<String, OperationLayer[]> mapGroupLayer) {
		this.mapGroupLayer = mapGroupLayer;
	}

	/**
	 * Stays true until all four layer collections have been set through their setters;
	 * parseJsonConfig sets none of them.
	 */
	public boolean isMapConfigEmpty() {
		return this.basemapLayers == null ||
				this.operationLayers == null ||
				this.layerGroups == null ||
				this.mapGroupLayer == null ;
	}

	public void parseJsonConfig(Context context, JSONObject json) {
		// optString returns "" for a missing key unless a fallback is given. tagCatVersion falls
		// back to the literal text "null".
		latestVersion = json.optString("latestVerAndroid");
		mapConfigVersion = json.optString("mapConfigVersion");
		tagCatVersion = json.optString("tagCatVersion","null");
		minVersion  = json.optString("minVerAndroid");
		js100RadioUrl  = json.optString("radioUrl");
		lightMusicRadioUrl  = json.optString("radioUrl_Light");
		lukthungRadioUrl = json.optString("radioUrl_Lukthung");
		thaiInterRadioUrl = json.optString("radioUrl_Thaiinter");
		alertVersion = json.optString("zoneAlert");
		String distanceSOSS = json.optString("distanceSOS");
		String timeSOS = json.optString("timeSOS");
		js100MapKey = json.optString("newMapkeyIncidentTable", "JS100");
		// A missing "shortcutNew" gives "" and splits into a one-element list holding an empty
		// string. Arrays.asList returns a fixed-size list.
		shortCutMapKey = Arrays.asList(json.optString("shortcutNew").split(","));
		String bufferAlertS = json.optString("maxDistanceZoneAlert", "");
		String minLocChangeS = json.optString("minDistanceZoneAlert", "");
		String bearingAlert = json.optString("bearingAlert");
		String accuracy = json.optString("accuracyAlert");
		pncVersion = json.optString("newsVersion","");
		promotionHowToVersion = json.optString("promotionHow2Version","");
		enableFuncPromo = json.optBoolean("enableFuncPromo", false);
		// The values are parsed in order, and the first value that fails stops the rest. For
		// example, a missing "maxDistanceZoneAlert" yields "", which throws at bufferAlert.
		// distanceSOS and timeoutSOS are then updated, while bufferAlert, minLocChange, bearing
		// and accuracy keep their earlier values.
		try {
			distanceSOS = Integer.parseInt(distanceSOSS);
			timeoutSOS = Integer.parseInt(timeSOS);
			bufferAlert = Integer.parseInt(bufferAlertS);
			minLocChange = Integer.parseInt(minLocChangeS);
			bearing = Integer.parseInt(bearingAlert);
			this.accuracy = Integer.parseInt(accuracy);
		} catch (NumberFormatException e) {

		}

		userManual_TH = json.optString("userManual_th", "");
		userManual_EN = json.optString("userManual_en", "");
		offlineVersion = json.optString("offlineVersion", "");
		ad1 = json.optString("ad1", "");
		ad2 = json.optString("ad2", "");
		ad3 = json.optString("ad3", "");
		ad4 = json.optString("ad4", "");
		ad5 = json.optString("ad5", "");
		ad6 = json.optString("ad6", "");

		ad1Link = json.optString("ad1link", "");
		ad2Link = json.optString("ad2link", "");
		ad3Link = json.optString("ad3link", "");
		ad4Link = json.optString("ad4link", "");
		ad5Link = json.optString("ad5link", "");
		ad6Link = json.optString("ad6link", "");


		// Without a stored value the fallback is "null". On a first run, a config without
		// "offlineVersion" gives "", which differs from "null", so the offline data is cleared and
		// "" is stored.
		String oldOfflineVersion = AppPreferences.getPreferenceString(context,"offlineVersion","null");
		if(!offlineVersion.equalsIgnoreCase(oldOfflineVersion)){
			FeedDatabase feedDatabase = new FeedDatabase(context,"");
			feedDatabase.deleteAll();
			UtilLayerCache.RemoveAllOfflineFeed(context);
			AppPreferences.putPreference(context,"offlineVersion",offlineVersion);
		}
	}


	private static AppConfig instance;



	public int getBufferAlert() {
		return bufferAlert;
	}

	/**
	 * Kept at 50000 unless a parse reaches and succeeds on "maxDistanceZoneAlert".
	 */
	private int bufferAlert = 50000;

	public int getMinLocChange() {
		return minLocChange;
	}

	private int minLocChange = 100;

	public int getTimeoutSOS() {
		return timeoutSOS;
	}

	private int timeoutSOS = 5;

	public int getDistanceSOS() {
		return distanceSOS;
	}

	private int distanceSOS = 100;

	/**
	 * Checks only that the string is present. A stored empty string counts as not empty here,
	 * although getInstance skips parsing it.
	 */
	public boolean isConfigEmpty(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
		String jsonConfig =  prefs.getString("lastConfig", null);
		if(jsonConfig == null)
			return true;
		else
			return false;
	}

	public String getLanguage() {
		return lang;
	}

	public void setLanguage(String lang) {
		this.lang = lang;
	}

	public String getLangForService(){
		// "th" in any letter case maps to "THA", and every other value maps to "ENG".
		return lang.equalsIgnoreCase("th") ? "THA" : "ENG";
	}

	public String getJs100MapKey() {
		return js100MapKey;
	}

	public void setJs100MapKey(String js100MapKey) {
		this.js100MapKey = js100MapKey;
	}

	public double getMapScreen() {
		return mapScreen;
	}

	public void setMapScreen(boolean isDefault) {
		mapScreen = isDefault ? 0 : 0.5;
	}

	public boolean getEnableFuncPromo() {
		return this.enableFuncPromo;
	}

	public String getAlertVersion() {
		return alertVersion;
	}

	public List<String> getShortCutMapKey() {
		return shortCutMapKey;
	}

	/**
	 * Returns the int field widened to double; it defaults to 120 until "bearingAlert" parses.
	 */
	public double getBearing() {
		return bearing;
	}

	private int bearing = 120;

	public String getPncVersion() {
		return pncVersion;
	}

	public String getUserManual_TH() {
		return userManual_TH;
	}

	public String getUserManual_EN() {
		return userManual_EN;
	}

	public String getTagCatVersion() {
		return tagCatVersion;
	}

	/**
	 * Stays 0 unless "accuracyAlert" is reached and parses.
	 */
	public int getAccuracy() {
		return accuracy;
	}

	public String getPromotionHowToVersion() {
		return promotionHowToVersion;
	}
	public String getAd1() {
		return ad1;
	}
	public String getAd2() {
		return ad2;
	}
	public String getAd3() {
		return ad3;
	}
	public String getAd4() {
		return ad4;
	}
	public String getAd5() {
		return ad5;
	}
	public String getAd6() {
		return ad6;
	}
	public String getAd1Link() {
		return ad1Link;
	}
	public String getAd2Link() {
		return ad2Link;
	}
	public String getAd3Link() {
		return ad3Link;
	}
	public String getAd4Link() {
		return ad4Link;
	}
	public String getAd5Link() {
		return ad5Link;
	}
	public String getAd6Link() {
		return ad6Link;
	}
}
