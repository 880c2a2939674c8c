/*
 * Holds the shared-preferences key names for the user's profile and session data, all stored in
 * the "JS_APP_PREFERENCES" file, and clears the profile part of that file on request.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.content.SharedPreferences;

public class Profile {

    /**
     * Also used as the JSON field name for the user id in the email-change request.
     */
    public static final String SOSID = "sosuserid";
    public static final String EMAIL = "user_email";
    public static final String TEL = "tel";


    public static final String PERSON_DATA_EN = "person_data_en";
    public static final String PERSON_DATA_TH = "person_data_th";

    public static final String FILTER = "filter";
    public static final String SORT = "sort";
    public static final String TOKEN = "token";
    public static final String MIN = "min";
    public static final String FIRSTNAME = "user_firstName";
    public static final String LASTNAME = "user_lastName";
    public static final String GENDER = "user_gender";
    public static final String BIRTHDAY = "user_birthday";
    public static final String AVATAR = "user_avatar";
    public static final String EMER_TEL = "emer_tel";
    public static final String EMER_NAME = "emer_name";
    public static final String EMER_RELATIONSHIP = "emer_relationship";
    public static final String MEMBER_ID = "user_member_id";
    public static final String AGE = "age_range";
    public static final String GP_ID = "user_gp_id";
    public static final String GP_USERNAME = "user_gp_username";
    public static final String FB_ID = "user_fb_id";
    public static final String FB_USERNAME = "user_fb_username";

    /**
     * Removes the profile and account keys but keeps TOKEN, FILTER, SORT, MEMBER_ID and the
     * emergency-contact keys, which are not in the chain. commit writes synchronously on the
     * calling thread, so later reads already see the cleared values.
     */
    public static void Remove(Context context) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit();
        prefs.remove(Profile.GP_ID).remove(Profile.GP_USERNAME)
                .remove(Profile.FB_ID).remove(Profile.FB_USERNAME)
                .remove(Profile.FIRSTNAME).remove(Profile.LASTNAME)
                .remove(Profile.GENDER).remove(Profile.BIRTHDAY)
                .remove(Profile.AVATAR).remove(Profile.EMAIL)
                .remove(Profile.TEL).remove(Profile.AGE)
                .remove(Profile.MIN).remove(Profile.SOSID)
                .remove(Profile.SOSID).remove(Profile.PERSON_DATA_EN)
                .remove(Profile.PERSON_DATA_TH)
                .commit();
    }


}
