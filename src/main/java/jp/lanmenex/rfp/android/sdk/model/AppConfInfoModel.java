/*
 * Holds app configuration values: a timeout, a retry interval and a video cache size. They come
 * either from the constructor defaults or from an "appconf" object that parseJson reads from JSON.
 */
package jp.lanmenex.rfp.android.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * アプリ情報を保持するValueObjectです.
 */
public class AppConfInfoModel {

    /**
     * Shared instance that holds only the constructor defaults: 60.0, 3.0 and 100.
     */
    public static final AppConfInfoModel DEFAULT = new AppConfInfoModel();

    private double httpTimeout;
    private double appconfRetryInterval;
    private int videoCacheSize;

    public AppConfInfoModel() {
        httpTimeout = 60.0;
        appconfRetryInterval = 3.0;
        videoCacheSize = 100;
    }

    public double getHttpTimeout() {
        return httpTimeout;
    }

    public double getAppconfRetryInterval() {
        return appconfRetryInterval;
    }

    public int getVideoCacheSize() {
        return videoCacheSize;
    }

    /**
     * Throws JSONException if "appconf", "http_timeout" or "appconf_retry_interval" is missing.
     * Only the cache size is optional, and it falls back to the constructor's 100.
     */
    public static AppConfInfoModel parseJson(String data) throws JSONException {
        JSONObject jsonInfo = new JSONObject(data);
        JSONObject jsonObj = jsonInfo.getJSONObject("appconf");
        AppConfInfoModel model = new AppConfInfoModel();
        model.httpTimeout = jsonObj.getDouble("http_timeout");
        model.appconfRetryInterval = jsonObj.getDouble("appconf_retry_interval");
        model.videoCacheSize = jsonObj.optInt("video_cache_size_mb", model.videoCacheSize);
        return model;
    }
}
