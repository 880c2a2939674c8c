/*
 * Wraps one private SharedPreferences file named by JS_APP_PREFERENCES with typed put and get
 * overloads, key removal, a dump of all entries and a reset of point flags. Every method fetches
 * the SharedPreferences instance again from the given Context. Every write uses commit(), so it
 * finishes on the calling thread, and its boolean result is ignored. Getters return the supplied
 * default when the key is absent.
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import js100.midetec.co.th.js100.R;

public class AppPreferences {
    /**
     * Key names for map layer visibility and layer selection, stored in this same file.
     */
    public static final String VISIBLE_LAYERS = "visibleMapLayer";
    public static final String SELECTED_LAYERS = "selectedLayer";



    /**
     * File name also used by CheckVersion, which reads and writes map_version and map_ticks in the
     * same file.
     */
    public static final String JS_APP_PREFERENCES = "JS_APP_PREFERENCES";
    /**
     * Removes one key; removing a key that is absent changes nothing.
     */
    public static void remove(Context context,String key) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }
    /**
     * Each overload calls the SharedPreferences setter that matches the value's type. Reading the
     * key back with a getter of a different type throws ClassCastException.
     */
    public static void putPreference(Context context,String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }
    public static void putPreference(Context context,String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }
    public static void putPreference(Context context,String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putFloat(key, value).commit();
    }
    public static void putPreference(Context context,String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).commit();
    }
    /**
     * Stored as a string set; read it back with getPreferenceArrayString.
     */
    public static void putPreference(Context context, String key, Set<String> value) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putStringSet(key, value).commit();
    }
    public static void putPreference(Context context,String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns def when the key is missing; def may be null, in which case null is returned.
     */
    public static String getPreferenceString(Context context,String key, String def) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }
    public static Set<String> getPreferenceArrayString(Context context, String key, Set<String> def) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getStringSet(key, def);
    }
    public static int getPreferenceInt(Context context,String key, int def) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getInt(key, def);
    }
    public static boolean getPreferenceBoolean(Context context,String key, boolean def) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }

    public static float getPreferenceFloat(Context context,String key, float def) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getFloat(key, def);
    }
    public static long getPreferenceLong(Context context,String key, long def) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getLong(key, def);
    }

    /**
     * Returns every key in the file with its stored value, so the values are of mixed types.
     */
    public static Map<String,?>   getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Writes 0 under each point-flag key named by a string resource, so the actual key text is
     * whatever those resources hold. Each line opens its own editor and commits on its own, so
     * every reset is a separate synchronous write.
     */
    public static void clearFlagGetPoint(Context maincontext)
    {
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_login), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_radio), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_map), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_incidents), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_pncnews), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_lostfound), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_twitter), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_privilegs), 0).commit();
        maincontext.getSharedPreferences(JS_APP_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(maincontext.getString(R.string.get_point_radio), 0).commit();

    }
}
