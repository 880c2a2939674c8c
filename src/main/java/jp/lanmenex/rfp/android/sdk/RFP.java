/*
 * Keeps the SDK-wide state behind static methods and starts it up. init records the media ID,
 * marks the status as started, builds the WebView user agent once, and starts a background task
 * that saves the advertising ID and a fresh random UUID. The task then keeps requesting the
 * appconf with growing delays until it gets one or is cancelled. Under the class lock, only the
 * task that is still current publishes the config and the final status. The timeout and video
 * cache getters return a value set by the app, or otherwise the appconf value, or
 * `AppConfInfoModel.DEFAULT` before any appconf has loaded.
 */
package jp.lanmenex.rfp.android.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.lanmenex.rfp.android.sdk.http.HttpRequest;
import jp.lanmenex.rfp.android.sdk.http.HttpRequestException;
import jp.lanmenex.rfp.android.sdk.instream.InstreamAdAdapterImpl;
import jp.lanmenex.rfp.android.sdk.instream.InstreamAdPlacerImpl;
import jp.lanmenex.rfp.android.sdk.instream.RFPInstreamAdAdapter;
import jp.lanmenex.rfp.android.sdk.instream.RFPInstreamAdPlacer;
import jp.lanmenex.rfp.android.sdk.model.AppConfInfoModel;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;
import jp.lanmenex.rfp.android.sdk.util.CustomLogger;
import jp.lanmenex.rfp.android.sdk.util.UserSetting;

import org.json.JSONException;

public class RFP {

    /**
     * Holds None until init runs and Start while the task runs. The background task then sets it
     * to Done or Error.
     */
    public static RFPInitStatusType RFPInitStatus = RFPInitStatusType.RFPInitStatusTypeNone;
    /**
     * Holds the most recent failure of an appconf attempt. init clears it and so does a successful
     * attempt, so during retries it shows only the latest error.
     */
    public static Exception RFPInitException = null;

    private static String mediaId;
    private static AppConfInfoModel appConfInfo;

    /**
     * Sized to the processor count when the class loads. On an 8-core device, for example, it has
     * 8 threads.
     */
    public static ExecutorService RFPFixedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    private static final int DEFAULT_VIDEO_AD_FULLSCREEN_REQUEST_CODE = 18416;

    /**
     * Runs under the `RFP.class` lock, the same lock the task takes when it finishes. Calling init
     * again asks the old task to stop and makes the new task current, so only the newest call's
     * result is published.
     */
    public static synchronized void init(Context context, final String mediaId) {
        if (advertisingIdTask != null) {
            advertisingIdTask.cancel(false);
            advertisingIdTask = null;
        }
        RFP.mediaId = mediaId;
        RFP.RFPInitStatus = RFPInitStatusType.RFPInitStatusTypeStart;
        RFP.RFPInitException = null;

        // The user agent is built only once. If building it fails, the field stays null and the
        // next init tries again.
        if (userAgentString == null) makeUserAgentString(context);

        advertisingIdTask = new AdvertisingIdTask(context);
        advertisingIdTask.execute();
    }


    /**
     * enum of RF+ SDK initialization status
     */
    public enum RFPInitStatusType {
        RFPInitStatusTypeNone, // Default value. RFP.init has not been called yet.
        RFPInitStatusTypeStart, // Initializing
        RFPInitStatusTypeDone, // Initialization completed
        /**
         * Set only when the appconf loop ends without a result while this task is still the
         * current one.
         */
        RFPInitStatusTypeError
    }


    /**
     * Passes interval 0 and no first positions, which by the other overload's doc means no
     * periodic ad insertion.
     */
    public static <T extends ListAdapter> RFPInstreamAdAdapter<T> createInstreamAdAdapter(Context context, T originalListAdapter, String adspotId) {
        return new InstreamAdAdapterImpl<>(context, originalListAdapter, adspotId, 0, null);
    }

    /**
     * <p/>
     * List Stream広告表示用の対象ListAdapterを拡張し、広告データを表示可能にする InstreamAdAdapterインスタンスを生成する。<br/>
     * ListViewのadapterに当該メソッドから戻されたInstreamAdAdapterが設定される{@link ListView#setAdapter(android.widget.ListAdapter).}
     *
     * @param context           当該ListViewを持つActivityのコンテキスト
     * @param originalListAdapter  データ表示を行う対象アダプタ
     * @param adspotId          対象ADSpotID
     * @param frequencyInterval 広告の挿入間隔 挿入しない場合は0を指定する
     * @param firstAdPosition   広告を最初に出す位置を0-index指定で行う
     */
    public static <T extends ListAdapter> RFPInstreamAdAdapter<T> createInstreamAdAdapter(Context context, T originalListAdapter, String adspotId, int frequencyInterval, List<Integer> firstAdPosition) {
        return new InstreamAdAdapterImpl<>(context, originalListAdapter, adspotId, frequencyInterval, firstAdPosition);
    }

    /**
     * <p/>
     * List Stream広告用のRFPInstreamAdPlacerを生成する
     *
     * @param context  当該ListViewを持つActivityのコンテキスト
     * @param adspotId 対象ADSpotID
     * @return RFPInstreamAdPlacer RFP List Stream広告API
     */
    public static RFPInstreamAdPlacer createInstreamAdPlacer(Context context, String adspotId) {
        // The placer gets a null adapter and is used without wrapping a ListAdapter.
        return new InstreamAdPlacerImpl(context, null, adspotId, 0, null);
    }

    /**
     * <p/>
     * List Stream広告用のRFPInstreamAdPlacerを生成する
     *
     * @param context           当該ListViewを持つActivityのコンテキスト
     * @param adspotId          対象ADSpotID
     * @param frequencyInterval 広告の挿入間隔 挿入しない場合は0を指定する
     * @param firstAdPosition   広告を最初に出す位置を0-index指定で行う
     * @return RFPInstreamAdPlacer RFP List Stream広告API
     */
    public static RFPInstreamAdPlacer createInstreamAdPlacer(Context context, String adspotId, int frequencyInterval, List<Integer> firstAdPosition) {
        return new InstreamAdPlacerImpl(context, null, adspotId, frequencyInterval, firstAdPosition);
    }


    /**
     * <p/>
     * RFP SDK内のログ出力のON/OFF設定
     *
     * @param muteLogOutput true:SDK内のログを全て出力しない false:RFP
     *                      SDK内のログ出力を通常通り行う(default値：false)
     *                      <p/>
     */
    public static void setMuteLogOutput(Boolean muteLogOutput) {
        RFP.muteLogOutput = muteLogOutput;
    }


    /**
     * <p/>
     * RFPの広告配信パラメータに用いるメディアIDの取得
     *
     */
    public static String getMediaId() {
        return RFP.mediaId;
    }


    public static AppConfInfoModel getAppConfInfo() {
        // Reads the field once, so the null check and the returned value refer to the same object.
        AppConfInfoModel currentAppConfInfo = appConfInfo;
        return currentAppConfInfo == null ? AppConfInfoModel.DEFAULT : currentAppConfInfo;
    }

    static public Boolean muteLogOutput() {
        return muteLogOutput;
    }

    static public void setVideoAdFullscreenRequestCode(int requestCode) {
        mVideoAdFullscreenRequestCode = requestCode;
    }

    static public int getVideoAdFullscreenRequestCode() {
        return mVideoAdFullscreenRequestCode;
    }

    static private void makeUserAgentString(Context context) {
        try {
            WebView webview = new WebView(context);
            userAgentString = webview.getSettings().getUserAgentString();
        } catch (Exception exception) {
            if (!muteLogOutput())
                Log.d("RFP", "Failed to make user agent string", exception);
        }
    }

    public static String getUserAgentString() {
        return userAgentString;
    }

    public static void setVideoCacheSize(int videoCacheSize) {
        // Zero is accepted and negative sizes throw. Once set, the value overrides the appconf
        // value in getVideoCacheSize.
        if (videoCacheSize < 0) {
            throw new IllegalArgumentException();
        }
        RFP.videoCacheSize = videoCacheSize;
    }

    public static int getVideoCacheSize() {
        return videoCacheSize != null ? videoCacheSize : getAppConfInfo().getVideoCacheSize();
    }

    /**
     * Background job started by init: it stores the IDs, then loads the appconf and publishes the
     * result only if it is still the current task.
     */
    private static class AdvertisingIdTask extends BaseAsyncTask<Void, Void, Void> {

        private static final long FIRST_CONNECT_INTERVAL = 3000L;

        private static final long MAX_CONNECT_INTERVAL = 60000L;

        private Context mContext;

        public AdvertisingIdTask(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Never null: when no ID can be read, an empty string is stored. A new UUID is saved
            // on each init.
            final String advertisingId = getAdvertisingId();
            UserSetting.setAdvertisingId(mContext, advertisingId);
            UserSetting.setUUId(mContext, UUID.randomUUID().toString());
            loadAppConf();
            return null;
        }

        /**
         * Returns the Play Services ID, or "" when there is no info object, the ID is null, or one
         * of the four caught exceptions occurs.
         */
        private String getAdvertisingId() {
            try {
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                if (idInfo != null) {
                    final String advertisingId = idInfo.getId();
                    if (advertisingId != null) {
                        return advertisingId;
                    }
                }
                return "";
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            return "";
        }

        private void loadAppConf() {
            AppConfInfoModel result = null;

            // Starting waitUntil at now makes the first request go out at once.
            long waitUntil = System.currentTimeMillis();
            long retryInterval = FIRST_CONNECT_INTERVAL;

            // There is no attempt limit. The loop leaves normally only on success or cancellation.
            while (result == null && !isCancelled()) {
                long now = System.currentTimeMillis();
                if (waitUntil > now) {
                    CustomLogger.d("AppConfTask waits until getting appconf");
                    // Short sleeps are used instead of waiting out the whole interval, so a
                    // cancellation is noticed within about 100 ms.
                    sleep(100);
                    continue;
                }

                try {
                    HttpRequest request = new HttpRequest();
                    result = AppConfInfoModel.parseJson(request.appconfRequest(mContext));
                    // A success clears the error left by an earlier failed attempt.
                    RFPInitException = null;
                } catch (HttpRequestException e) {
                    RFPInitException = e;
                } catch (JSONException e) {
                    RFPInitException = e;
                }
                waitUntil = System.currentTimeMillis() + retryInterval;
                // The delay doubles after each attempt up to the cap: 3000, 6000, 12000, 24000,
                // 48000, then 60000 ms for every attempt after that.
                retryInterval = Math.min(retryInterval * 2, MAX_CONNECT_INTERVAL);
            }

            synchronized (RFP.class) {
                // A task replaced by a later init leaves the shared state to the newer task.
                if (advertisingIdTask != this) return;

                RFP.appConfInfo = result;

                // Toggle init status
                RFP.RFPInitStatus = result != null ? RFPInitStatusType.RFPInitStatusTypeDone : RFPInitStatusType.RFPInitStatusTypeError;

                // Clearing the reference means the next init has no running task to cancel.
                advertisingIdTask = null;
            }
        }

        private void sleep(long millisecond) {
            try {
                Thread.sleep(millisecond);
            } catch (InterruptedException e) {/* ignore */}
        }

    }

    private static String userAgentString = null;
    private static Boolean muteLogOutput = false;
    private static Integer videoCacheSize = null;
    private static int mVideoAdFullscreenRequestCode = DEFAULT_VIDEO_AD_FULLSCREEN_REQUEST_CODE;
    /**
     * The task whose result may be published. It is written only while holding the `RFP.class`
     * lock, in init and when the task finishes.
     */
    private static AdvertisingIdTask advertisingIdTask = null;

    private static final int MIN_HTTP_REQUEST_TIMEOUT_INTERVAL = 0;
    private static final int MAX_HTTP_REQUEST_TIMEOUT_INTERVAL = 240;
    private static Integer httpRequestTimeoutInterval = null;

    public static void setHttpRequestTimeoutInterval(int timeoutInterval) {
        // Negative values throw, and values above the maximum are clamped: 300 is stored as 240,
        // while 0 is kept.
        if (timeoutInterval < MIN_HTTP_REQUEST_TIMEOUT_INTERVAL)
            throw new IllegalArgumentException("timeout can not be negative");
        RFP.httpRequestTimeoutInterval = Math.min(timeoutInterval, MAX_HTTP_REQUEST_TIMEOUT_INTERVAL);
    }

    public static int getHttpRequestTimeoutInterval() {
        // If no value has been set, returns the appconf's HTTP timeout, cut to an int.
        return RFP.httpRequestTimeoutInterval != null ? RFP.httpRequestTimeoutInterval : (int) getAppConfInfo().getHttpTimeout();
    }
}
