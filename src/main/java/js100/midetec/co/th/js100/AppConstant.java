/*
 * Holds constants shared across the app: map layer names, a suffix for buffer layer names, a
 * referrer string, keys for stored settings and map data, a messaging topic name and a token
 * lifetime in days.
 */
package js100.midetec.co.th.js100;

public final class AppConstant {

   public final static String CACHE_LAYER_NAME = "Street_TH";
   public static final String HIGHLIGHT_LAYER_NAME = "Highlight";

   public final static String BUFFER_LAYER_NAME_SUFFIX = "_buffer";
   public final static String MAP_REFERRER = "http://mobservice.nostramap.com";

   public final static String MAP_LAYER = "MapLayer";

   public static final String SP_SETTING_ALERT_MSG = "alertMessageEnable";
   public static final String SP_SETTING_ALERT_NOTI = "alertNotificationEnable";

   public final static String FCM_MESSAGING_TOPIC = "INCIDENT";

   public final static String SP_MAP_VERSION = "map_version";
   public final static String SP_MAP_VALID_TICKS = "map_ticks";
   /**
    * Counted in whole days; nothing in this file converts it to ticks or milliseconds.
    */
   public final static int TOKEN_VALID_DAYS = 30;
   public final static String SP_MAP_CONFIG = "map_config";
}
