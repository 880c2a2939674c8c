/*
 * Reports network state: whether a connected Wi-Fi or mobile network entry exists, whether the
 * device has telephony, and a coarse mobile generation label. checkConnectType classifies only
 * when the device is a phone with connected mobile data; otherwise it returns "notConnect".
 */
package js100.midetec.co.th.js100.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class CheckConnect {


    /**
     * Check has any of connections
     */
    public static boolean haveNetworkConnection(Context context)
    {
        // Both checks always run; the result is true if either one finds a connected entry.
        boolean haveConnectedWifi = hasConnectWifi(context);
        boolean haveConnectedMobile = hasConnectMobileData(context);

        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Check has connect via WIFI
     */
    public static boolean hasConnectWifi(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfoList = connMgr.getAllNetworkInfo();

        boolean haveConnectedWifi = false;

        // Matches the type name case-insensitively. Any one connected WIFI entry is enough, and
        // later entries never reset the flag to false.
        for (NetworkInfo netInfo : netInfoList) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    haveConnectedWifi = true;
        }

        return haveConnectedWifi;
    }

    /**
     * Check has connect via MOBILE DATA
     */
    public static boolean hasConnectMobileData(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfoList = connMgr.getAllNetworkInfo();

        boolean haveConnectedMobile = false;

        // Same scan as hasConnectWifi, but for entries whose type name is MOBILE.
        for (NetworkInfo netInfo : netInfoList) {
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    haveConnectedMobile = true;
        }

        return haveConnectedMobile;
    }
    public static boolean isPhone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Example: a phone on Wi-Fi with mobile data off returns "notConnect", and a device without
     * telephony returns "notConnect" even with a mobile connection.
     */
    public static String checkConnectType(Context context){
        if(isPhone(context) && hasConnectMobileData(context)){
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectManager.getNetworkInfo(0);
            // Kept as the label when the network info at index 0 is null or its subtype is neither
            // GPRS nor EDGE.
            String connectType = "3G";
            if(activeNetwork != null){
                if(activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS ||
                        activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE ){
                    connectType = "2G";
                }
            }
            // A WiMAX network that is available and connected or connecting overrides the earlier
            // label with "4G", even when it was "2G".
            NetworkInfo n = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            if (n!= null && n.isAvailable() && n.isConnectedOrConnecting()) {
                connectType = "4G";
            }
            return connectType;
        }else return "notConnect";
    }

}
