/*
 * Sends impression requests for one or more click-info models off the main thread. Each model
 * whose request succeeds is recorded in ImpTaskInfoCache, so later checks can skip ads that were
 * already counted.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.content.Context;

import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;

public class ImpTask extends BaseAsyncTask<RFPClickURLInfoModel, Void, Void> {
    private Context context;

    public ImpTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(RFPClickURLInfoModel... params) {
        // Returns early when no array is passed or when the first model is null.
        if (params == null || params[0] == null) {
            return null;
        }

        HttpRequest request = new HttpRequest();
        for (RFPClickURLInfoModel imp : params) {
            try {
                // A model is cached only after its request returns without an exception, so a
                // failed impression stays out of the cache. One failure does not stop the
                // remaining models.
                request.impRequest(context, imp);
                ImpTaskInfoCache.setInfo(imp);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
