/*
 * Callbacks for a CallServiceActions outcome: success, an error status, or no usable response.
 */
package js100.midetec.co.th.js100.Service;

import org.json.JSONObject;

public interface CallServicePostListener {
    void onSuccess(JSONObject result, int code, String message);
    void onError(JSONObject result, int code, String message);
    void onNetworkError();
}
