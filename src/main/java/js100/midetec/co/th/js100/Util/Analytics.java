/*
 * Holds the string names used for screen, action and label tracking events, and lazily reads the
 * user's gender and age range from AppPreferences. The three send methods accept their arguments
 * and do nothing, so calling them has no effect. Gender and age are cached in static fields on
 * first read, so later preference changes are not seen for the life of the process.
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;

public class Analytics {

    /**
     * Screen names. Several share values with the action names below; for example, MAP_SCREEN and
     * MAP_ACT are both "Map".
     */
    public static final String ABOUT_SCREEN = "AboutJS";
    public static final String CONTACT_SCREEN = "ContactJS";
    public static final String EDIT_EMAIL_SCREEN = "Edit_email";
    public static final String LOSTFOUND_SCREEN = "LostFound";
    public static final String INCIDENT_SCREEN = "Incidents";
    public static final String MAP_SCREEN = "Map";
    public static final String MENU_SCREEN = "Menu_SOS";
    public static final String PNC_SCREEN = "Pnc";
    public static final String PROFILE_SCREEN = "Profile";
    public static final String PROMOTION_SCREEN = "Promotion";
    public static final String SETTING_SCREEN = "Settings";
    public static final String TWITTER_SCREEN = "Twitter";

    /**
     * Action category names, passed as the category of tracking events.
     */
    public static final String RADIO_ACT = "Radio";
    public static final String MAP_ACT = "Map";
    public static final String LOSTFOUND_ACT = "LostFound";
    public static final String CHECK_ACT = "Check";
    public static final String SOS_ACT = "SOS";
    public static final String NEWS_ACT = "News";
    public static final String CONTACT_ACT = "Contact";
    public static final String TWITTER_ACT = "Twitter";

    public static final String RADIO_JS100_PLAY = "PlayJS";
    public static final String RADIO_LI_PLAY = "PlayLI";
    public static final String RADIO_LU_PLAY = "PlayLU";
    public static final String RADIO_TH_PLAY = "PlayTH";
    public static final String RADIO_STOP = "Radio-Stop";

    public static final String MAP_PIN_IDEN = "Map-Identity";
    public static final String MAP_LAYERLIST = "Map-LayerList";

    public static final String CHECK_FEED = "Incident-Feed";
    public static final String CHECK_HILIGHT = "Incident-Highlight";

    public static final String SOS_OPEN = "SOS-Open";
    public static final String SOS_CALL = "SOS-Call";
    public static final String SOS_GET4CODE = "SOS-Get4Code";

    public static final String LOSTFOUND_KCONTACT = "LostFound-KContact";
    public static final String LOSTFOUND_TAT = "LostFound-TATContact";
    public static final String LOSTFOUND_CHECK = "LostFound-Check";
    public static final String LOSTFOUND_REPORT = "LostFound-Report";
    public static final String TWITTER_OPEN = "Twitter-Open";

    /**
     * Templates with one %s slot. For example, String.format(FORMAT_MAP_SHOW, "Traffic") yields
     * "Map-Show-Traffic".
     */
    public static final String FORMAT_MAP_SHOW = "Map-Show-%s";
    public static final String FORMAT_MAP_HIDE = "Map-Hide-%s";
    public static final String FORMAT_MAP_FEED = "Map-Feed-%s";
    public static final String FORMAT_MAP_SHARE = "Map-Share-%s";
    public static final String FORMAT_CONTACT_CALL = "Contact-Call-%s";


    /**
     * Filled by the first getGender or getAge call; null means the value has not been read yet.
     */
    private static String gender;
    private static String age;
    private static final String PROPERTY_ID_AGE  = "YOUR_GA_PROPERTY_ID_AGE";
    private static final String PROPERTY_ID_GENDER  = "YOUR_GA_PROPERTY_ID_GENDER";

    /**
     * The body is empty, so no screen view is recorded anywhere.
     */
    static public void sendScreen(Context a_context, String screenName){
        // No-op
    }

    static public void SendTracker(Context context, String category, String label){
        // No-op
    }

    static public void SendNewsTracker(Context context, String newsData){
        // No-op
    }



    /**
     * Normalizes a stored value that begins with f or F to "F", and one that begins with m or M to
     * "M". Anything else, including the "UnknownGender" default, is cached and returned unchanged.
     * Example: "female" becomes "F" and "Male" becomes "M".
     */
    static public String getGender(Context context) {
        if ( gender == null ) {
            gender = AppPreferences.getPreferenceString(context,"user_gender","UnknownGender");
            if ( gender.startsWith("f") || gender.startsWith("F"))
                gender = "F";
            else if ( gender.startsWith("m") || gender.startsWith("M") )
                gender = "M";
        }
        return gender;
    }

    /**
     * Returns the stored age range or "UnknownAge" with no normalization, cached the same way as
     * gender.
     */
    static public String getAge(Context context) {
        if ( age == null )
            age = AppPreferences.getPreferenceString(context,"age_range","UnknownAge");

        return age;
    }



}
