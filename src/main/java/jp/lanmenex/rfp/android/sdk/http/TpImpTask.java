/*
 * Sends GET requests to a set of complete URLs off the main thread and records each URL that
 * succeeds in TpImpTaskInfoCache. Failures are logged unless log output is muted.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.util.Log;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;

public class TpImpTask extends BaseAsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... params) {
        if (params == null || params[0] == null) {
            return null;
        }

        HttpRequest request = new HttpRequest();
        for (String url : params) {
            try {
                request.tpImpRequest(url);
                // A URL is added only after a successful request, so failed URLs stay out of the
                // cache. Each URL is tried even if an earlier one failed.
                TpImpTaskInfoCache.add(url);
            } catch (HttpRequestException e) {
                if (!RFP.muteLogOutput()) {
                    Log.d("RFP", "Failed to request: " + url, e);
                }
            }
        }

        return null;
    }
}
