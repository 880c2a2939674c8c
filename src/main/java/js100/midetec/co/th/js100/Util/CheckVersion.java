package js100.midetec.co.th.js100.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

/**
 * Compares dotted version strings numerically on their first three parts.
 */
public class CheckVersion {
    public static final int REQUIRED_UPDATE = -1;
    public static final int UP_TO_DATE = 0;
    public static final int HAVE_NEW_VERSION = 1;

    /**
     * @param currentVersion - current app version
     * @param version        - remote app version in server
     * @param oldVersion     - require app version for server, this will check if the current app version is support server
     * @return REQUIRED_UPDATE (-1),UP_TO_DATE (0),HAVE_NEW_VERSION (1)
     */
    public static int checkAppVersion(String currentVersion,String version,String oldVersion){
        // Parts compare as ints, not text, so "1.2.10" is newer than "1.2.9". Fewer than three
        // parts or a non-numeric part throws and is caught, giving UP_TO_DATE.
        try {
            if(currentVersion.equals(version)) return UP_TO_DATE;
            String[] currentParts = currentVersion.split("\\.");
            String[] remoteParts = version.split("\\.");
            String[] requiredParts = oldVersion.split("\\.");

            int[] current = new int[currentParts.length];
            int[] remote = new int[remoteParts.length];
            int[] required = new int[requiredParts.length];
            for(int i=0;i<3;i++){
                current[i] = Integer.parseInt(currentParts[i]);
                remote[i] = Integer.parseInt(remoteParts[i]);
                required[i] = Integer.parseInt(requiredParts[i]);
            }
            //check if the current app version is supported by server
            if(isRequiredUpdate(current,required))
                return REQUIRED_UPDATE;

            return (isUpdateAvailable(current,remote) ? HAVE_NEW_VERSION : UP_TO_DATE);
        } catch (Exception ex) {
            Log.e("checkAppVersion",ex.getMessage());
            return UP_TO_DATE;
        }
    }
    /**
     * True only when c is below r; an equal version counts as supported, e.g. 1.4.0 against 1.4.0
     * gives false.
     */
    private static boolean isRequiredUpdate(int[] c,int[] r) {
        if(c[0] > r[0]) return false;
        if(c[0] == r[0] && c[1] > r[1]) return false;
        if(c[0] == r[0] && c[1] == r[1] && c[2] >= r[2]) return false;
        return true;
    }

    /**
     * True only when v is strictly newer than c, e.g. 1.3.9 against 1.4.0 gives true.
     */
    private static boolean isUpdateAvailable(int[] c,int[] v){
        if (c[0] < v[0]) return true;
        if ((c[0] == v[0]) && (c[1] < v[1])) return true;
        if ((c[0] == v[0]) && (c[1] == v[1]) && (c[2] < v[2])) return true;
        return false;
    }
    /**
     * True only when the stored version matches, ignoring case, and the stored ticks are later
     * than now; with no ticks stored, the default 0 makes it false.
     */
    public static boolean isMapUpToDate(Context context, String mapVersion) {
        SharedPreferences sp = context.getSharedPreferences(AppPreferences.JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        String mapVer = sp.getString("map_version", "");
        //map update ticks
        long mapTicks = sp.getLong("map_ticks", 0);
        //current ticks
        long currTicks = new Date().getTime();
        //check if map version is the same and the stored map ticks are still ahead of the current time
        return (mapVer.equalsIgnoreCase(mapVersion) && mapTicks > currTicks);
    }
    /**
     * time is read by isMapUpToDate as an expiry in epoch milliseconds, so pass a moment in the
     * future.
     */
    public static void updateMapPreferences(Context context, String version, long time) {
        SharedPreferences sp = context.getSharedPreferences(AppPreferences.JS_APP_PREFERENCES, Context.MODE_PRIVATE);
        sp.edit().putString("map_version", version)
                .putLong("map_ticks", time).commit();
    }


}
