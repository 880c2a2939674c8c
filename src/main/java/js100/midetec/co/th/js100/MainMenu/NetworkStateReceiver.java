/*
 * Forwards connectivity-change broadcasts to the one NetworkListener given to setListener, and
 * ignores every broadcast while none is set.
 */
package js100.midetec.co.th.js100.MainMenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkListener mListener = null;

    public void setListener(NetworkListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(mListener != null) {
            if(intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if(ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    mListener.onNetworkConnected();
                }
            }
            // Checked separately from the test above, so one broadcast can trigger neither
            // callback, either one, or both; a missing extra counts as false.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                mListener.onNetworkDisconnected();
            }
        }
    }
}
