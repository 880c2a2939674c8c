/*
 * Holds the placement key strings that identify ad slots on each screen, plus pnc, which builds a
 * numbered news slot key.
 */
package js100.midetec.co.th.js100.Ads;

import java.util.Locale;

public class ADS_KEY {
    public static final String MAP_INCIDENT = "M_JS100_MAP_INCIDENT";
    public static final String MAP = "M_JS100_MAP";
    public static final String INCIDENT = "M_JS100_INCIDENTS";
    public static final String LIST_HIGHLIGHT = "M_JS100_INCIDENTS_T1";
    public static final String LIST_INCIDENT = "M_JS100_INCIDENTS_T2";

    /**
     * Formats with Locale.US so the digits stay ASCII whatever the device locale; pnc(3) yields
     * "M_JS100_NEWS_T3".
     */
    public static String pnc(int position) {
        return String.format(Locale.US,"M_JS100_NEWS_T%d",position);

    }

    public static final String TWITTER = "M_JS100_TWITTER";
    public static final String LOST_AND_FOUND = "M_JS100_LOSTFOUND";
    public static final String RADIO = "M_JS100_RADIO";
    public static final String SOS = "M_JS100_SOS";

    public static final String SETTING_PROFILE = "M_JS100_SETTINGS";
    public static final String CONTACT_US = "M_JS100_CONTACT";
    public static final String SELECT_LAYER = "M_JS100_MAP_LAYERS";
    public static final String SELECT_BASEMAP = "M_JS100_MAP_BASEMAP";
}
