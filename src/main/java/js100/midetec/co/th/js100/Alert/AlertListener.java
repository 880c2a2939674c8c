/*
 * Callbacks for entering an alert zone and for leaving all zones.
 */
package js100.midetec.co.th.js100.Alert;

public interface AlertListener {

    void onAlertPoint(PointAlert pointAlert);
    void onClearAlert();


}
