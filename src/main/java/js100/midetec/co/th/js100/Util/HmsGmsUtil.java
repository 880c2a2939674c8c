/*
 * Tells whether Google Play services can be used, so callers can branch on it.
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class HmsGmsUtil {

    /**
     * True when Google Play services are installed and usable on this device.
     */
    public static boolean isGmsAvailable(Context context) {
        // Any other result, such as services that are missing, disabled or needing an update,
        // gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
