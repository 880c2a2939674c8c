/*
 * Stores an advertising id and a UUID in private shared preferences. From them it derives the
 * audience id and type sent with requests: the advertising id when present, otherwise the UUID,
 * otherwise null for both.
 */
package jp.lanmenex.rfp.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

public class UserSetting {

    /**
     * Values sent as audience_id_type: 0 for an advertising id, 1 for a UUID.
     */
    private static final int AUDIENCE_TYPE_ADID = 0;
    private static final int AUDIENCE_TYPE_UUID = 1;

    private static final String PREFS_NAME = "jp.lanmenex.rfp.android.sdk_preferences.xml";
    private static final String ADVERTISING_ID = "advertising_id";
    private static final String UUID = "uuid";

    public static String advertisingId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(UserSetting.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(UserSetting.ADVERTISING_ID, null);
    }

    /**
     * Ignores null or empty ids, so a stored id can be replaced but not cleared here. apply writes
     * asynchronously.
     */
    public static void setAdvertisingId(Context context, String aid) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(UserSetting.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(UserSetting.ADVERTISING_ID, aid).apply();
    }

    public static String uuId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(UserSetting.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(UserSetting.UUID, null);
    }

    /**
     * Writes only once: a non-empty stored UUID is kept, and later values are ignored.
     */
    public static void setUUId(Context context, String uuid) {
        if (!TextUtils.isEmpty(UserSetting.uuId(context))) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(UserSetting.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(UserSetting.UUID, uuid).apply();
    }

    /**
     * Base64-encodes the chosen id's bytes, so a stored advertising id is encoded even when a UUID
     * also exists.
     */
    public static String audienceId(Context context) {
        String adid;
        adid = UserSetting.advertisingId(context);
        if (!TextUtils.isEmpty(adid)) {
            return Base64.encodeToString(adid.getBytes(), Base64.DEFAULT);
        }

        adid = UserSetting.uuId(context);
        if (!TextUtils.isEmpty(adid)) {
            return Base64.encodeToString(adid.getBytes(), Base64.DEFAULT);
        }

        return null;
    }

    /**
     * Checks the same sources in the same order as audienceId, so the type matches the id that was
     * encoded.
     */
    public static String audienceType(Context context) {
        if (!TextUtils.isEmpty(UserSetting.advertisingId(context))) {
            return String.valueOf(UserSetting.AUDIENCE_TYPE_ADID);
        }
        if (!TextUtils.isEmpty(UserSetting.uuId(context))) {
            return String.valueOf(UserSetting.AUDIENCE_TYPE_UUID);
        }
        return null;
    }
}
