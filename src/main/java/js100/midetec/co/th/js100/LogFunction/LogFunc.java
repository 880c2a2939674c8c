/*
 * A single usage-log entry that Gson serializes under short keys (func, dt, val, act, acc, lat,
 * lon), together with the string constants used as its function and action values. UpdateLog
 * creates one entry per event, stores its JSON, and later uploads a batch of them. Only func, dt,
 * val and act have getters, so accuracy and coordinates are write-only and leave this object only
 * through serialization.
 */
package js100.midetec.co.th.js100.LogFunction;

import com.google.gson.annotations.SerializedName;

public class LogFunc {

	/**
	 * Holds the same text as the array key that UpdateLog writes into its upload payload.
	 */
	public static final String KEY = "logs";

	/** function names **/
	public static final String HISTORY 				  = "History";
	/**
	 * Function constants are meant for the func field. Some values, such as "Incidents", also
	 * appear among the actions, so an entry's meaning depends on which field holds the value.
	 */
	public static final String INCIDENTS_FUNCTION 	      ="Incidents";
	public static final String MAP_FUNCTION  		   	  ="Map";
    public static final String TWITTER_FUNCTION 	      ="Twitter";
	public static final String FACEBOOK 					   = "Facebook";
	public static final String CONTACT_FUNCTION 	      ="Contact";
	public static final String USE_CODE       			  ="Use Code";
	public static final String GET_CODE       			  ="Get Code";
	public static final String SETTINGS_FUNCTION = "Settings";

	public static final String NEWS_FUNCION = "News";
	public static final String PROMOTION_FUNCTION = "JS100 Plus";
	public static final String LOSTFOUND_FUNCTION =  "LostFound";
	public static final String SOS_FUNCTION =  "SOS";
	public static final String RADIO_FUNCTION = "Radio";

	public static final String NEAR_ME =  "Near Me";
	public static final String POPULAR =  "Popular";

	/** action names **/
	public static final String INCIDENTS_ACTION    		= "Incidents";
	/**
	 * Action constants are meant for the act field.
	 */
	public static final String FEED_ACTION    			  ="Feed";
	public static final String K_CONTACT_ACTION 	      = "KContact";
    public static final String TAT_CONTACT_ACTION 	   ="TATContact";
	public static final String CALL_ACTION    			    ="Call";
	public static final String PINIDEN_ACTION           ="PinIden";
	public static final String CHECK_ACTION    			=  "Check";
	public static final String SHOW_ACTION    			=  "Show";
	public static final String CLEAR_CACHE_ACTION       =  "ClearCache";

	public static final String GOOGLE = "Google";
	public static final String LOGIN_ACTION             = "Login";
	
	public static final String HIGHLIGHT_ACTION        ="Highlight";
	public static final String LAYERLIST_ACTION        ="LayerList";
	public static final String HIDE_ACTION             ="Hide";
	public static final String OPEN_ACTION             ="Open";
	public static final String DOWNLOADMANUAL_ACTION   ="DownloadManual";
	public static final String SHARE_ACTION 		 = "Share";
	public static final String STOP_ACTION	           ="Stop";
    public static final String GET4CODE_ACTION         ="Get4Code";
	public static final String TEXT2SPEECH_ACTION      ="Text2Speech";
	public static final String UPDATEPROFILE_ACTION    ="UpdateProfile";
	/**
	 * The logged value is the string, not the constant name; PLAY_JS100_ACTION records "PlayJS".
	 */
	public static final String PLAY_TH_ACTION           = "PlayTH";
	public static final String PLAY_JS100_ACTION           = "PlayJS";
	public static final String PLAY_LU_ACTION           = "PlayLU";
	public static final String PLAY_LI_ACTION           = "PlayLI";
	@SerializedName("func")
	private String func;
	public String getFunc(){
		return func;
	}
	public void setFunction(String func)
	{
		this.func = func;
	}
	
	/**
	 * Seconds since the epoch, since UpdateLog divides currentTimeMillis by 1000. For example,
	 * 5,999 ms becomes 5.
	 */
	@SerializedName("dt")
	private long dt;
	public long getDt(){
		return dt;
	}
	public void setDateTime(long dt){
		this.dt = dt;
	}
	
	/**
	 * May be null when the shorter createLog overload is used; by default Gson leaves null fields
	 * out, so such an entry has no "val" key.
	 */
	@SerializedName("val")
	private String val;
	public String getVal(){
		return val;
	}
	public void setValue(String val){
		this.val = val;
	}
	
	@SerializedName("act")
	private String act;
	public String getAct(){
		return act;
	}
	public void setAction(String act){
		this.act = act;
	}
	
	/**
	 * Accuracy, latitude and longitude have setters only and are read back solely through Gson.
	 */
	@SerializedName("acc")
	private float acc;
	public void setAccuracy(float acc){
		this.acc = acc;
	}
	
	@SerializedName("lat")
	private double lat;
	public void setLatitude(double lat){
		this.lat = lat;
	}
	
	@SerializedName("lon")
	private double lon;
	public void setLongitude(double lon){
		this.lon = lon;
	}
}
