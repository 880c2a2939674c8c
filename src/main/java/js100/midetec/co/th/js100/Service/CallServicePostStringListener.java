/*
 * Callbacks for CallServicePostString: the body on success, or an error message.
 */
package js100.midetec.co.th.js100.Service;

public interface CallServicePostStringListener {
    void onSuccess(String result, int code, String message);
    void onError(String result, int code, String message);
    void onNetworkError();
}
