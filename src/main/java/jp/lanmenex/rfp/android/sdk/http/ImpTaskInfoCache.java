/*
 * Keeps a process-wide list of impressions already sent, keyed by the ad id and session id joined
 * with a colon. ImpTask adds a key after each successful request. Callers use contains or
 * getListNotContained to filter out ads already reported, and clear empties the list.
 */
package jp.lanmenex.rfp.android.sdk.http;

import java.util.ArrayList;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;

public class ImpTaskInfoCache {

    /**
     * add does not check for existing keys, so the same key can appear more than once. contains
     * still finds it.
     */
    private static List<String> cache = new ArrayList<String>();

    public static boolean contains(RFPClickURLInfoModel model) {
        return cache.contains(getCustomIdentifier(model));
    }

    /**
     * Keeps the input order; for models A, B and C where only B was recorded, the result is A, C.
     */
    public static List<RFPClickURLInfoModel> getListNotContained(List<RFPClickURLInfoModel> checkList) {
        List<RFPClickURLInfoModel> result = new ArrayList<RFPClickURLInfoModel>();
        for (RFPClickURLInfoModel model : checkList) {
            if (!contains(model)) {
                result.add(model);
            }
        }
        return result;
    }

    public static void clear() {
        cache.clear();
    }

    static void setInfo(RFPClickURLInfoModel model) {
        cache.add(getCustomIdentifier(model));
    }

    /**
     * For ad id 12 and session id s1 the key is "12:s1", so the same ad in another session counts
     * as not yet recorded.
     */
    private static String getCustomIdentifier(RFPClickURLInfoModel model) {
        return model.ad_id() + ":" + model.session_id();
    }
}
