/*
 * Pair of callbacks NetworkStateReceiver uses to report connectivity gained or lost.
 */
package js100.midetec.co.th.js100.MainMenu;

public interface NetworkListener {
    void onNetworkConnected();
    void onNetworkDisconnected();
}
