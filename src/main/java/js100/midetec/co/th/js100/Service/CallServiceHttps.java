/*
 * Runs one CallServiceActions exchange on an AsyncTask worker thread, then delivers its single
 * listener callback on the main thread.
 */
package js100.midetec.co.th.js100.Service;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

public class CallServiceHttps extends AsyncTask<String, Void, Void> {
    private int timeout = 60000;
    private CallServiceActions call;
    private JSONObject params;
    private Context context;
    public CallServiceHttps(Context context, CallServicePostListener mListener, JSONObject params) {
        this.context = context;
        this.params = params;
        call = new CallServiceActions(mListener);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread after doInBackground, so the listener can update views.
        call.GetResultResponse();
        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(String... urls) {
        // Only urls[0] is used. setTimeout must be called before execute to take effect, and the
        // timeout only applies to the certificate download.
        call.setTIMEOUT(timeout);
        call.GetResultFinish(params, urls[0],context);
        return null;
    }

    public  void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
