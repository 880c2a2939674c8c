/*
 * Helpers for runtime permissions and location: filtering a permission list down to those not yet
 * granted, checking the platform version, and testing whether any location provider is on.
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Keeps the input order. Returns an empty array when every permission is already granted or
     * the input is empty.
     */
    public static String[] getPermissionsShouldRequest(Context context,String[] permissions){
        List<String> permissionsRequest = new ArrayList<>();
        for (String p : permissions) {
            if(ContextCompat.checkSelfPermission(context,p) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequest.add(p);
            }
        }
        return permissionsRequest.toArray(new String[0]);
    }

    public static boolean isAndroidMOrLater(){
        // True on Android 6.0 (API 23) and later, where dangerous permissions are granted at
        // runtime.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True if either the GPS or the network provider is enabled; false when no LocationManager is
     * available.
     */
    public static boolean isGPSEnable(final Context context) {

        boolean gps_enabled = false;
        boolean network_enabled = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if(lm != null) {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return gps_enabled || network_enabled;
    }
}
