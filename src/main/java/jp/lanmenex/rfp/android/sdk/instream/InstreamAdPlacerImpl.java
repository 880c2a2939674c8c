/*
 * Fetches in-stream ads in the background, hands them to a position adjuster, and builds and binds
 * ad row views for a list while sending impression and click tracking. loadAd starts an
 * InstreamAdTask that waits for SDK initialisation, requests JSON with the current sequence,
 * parses it, inserts the ads into the adjuster and notifies the listener. placeAd creates or
 * reuses a row, binds it only when it is paired with different data, installs click handling and
 * measures the impression. A tapped row's data is found through the weak view map and opened as a
 * click URL in an external activity.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jp.lanmenex.rfp.android.sdk.R;
import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.http.HttpRequest;
import jp.lanmenex.rfp.android.sdk.http.HttpRequestException;
import jp.lanmenex.rfp.android.sdk.http.ImpTask;
import jp.lanmenex.rfp.android.sdk.http.ImpTaskInfoCache;
import jp.lanmenex.rfp.android.sdk.http.TpImpTask;
import jp.lanmenex.rfp.android.sdk.http.TpImpTaskInfoCache;
import jp.lanmenex.rfp.android.sdk.model.InstreamInfoModelImpl;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;
import jp.lanmenex.rfp.android.sdk.util.BaseAsyncTask;
import jp.lanmenex.rfp.android.sdk.util.UrlBuilder;

import org.json.JSONException;

public class InstreamAdPlacerImpl implements RFPInstreamAdPlacer {

	private final Context context;
	private String adSpotId;
	private int adCount;
	private List<Integer> positions;
    private final InstreamAdPositionAdjusterImpl adjuster;
    private InstreamAdViewBinderImpl adViewBinder;
    /**
     * Weak keys let discarded row views be collected with their ad data; the map lets placeAd skip
     * rebinding and lets clickListener find the ad for a tapped view.
     */
    private final Map<View, RFPInstreamInfoModel> adDataWeakMap = new WeakHashMap<View, RFPInstreamInfoModel>();

    /**
     * Sent with each request and advanced after each result that is not a failure, wrapping at
     * MAX_SEQUENCE.
     */
    private int sequence;

    private RFPInstreamAdPlacerListener internalAdListener;
    private InstreamAdTask instreamAdTask;

	/** constructor */
    public InstreamAdPlacerImpl(Context context, InstreamAdPositionAdjusterImpl positionAdjuster, String adSpotId, int adCount, List<Integer> positions) {
        this.context = context;
        this.adSpotId = adSpotId;
        this.adCount = adCount;
        this.positions = positions;
        // A null adjuster is replaced by a fresh, empty one.
        this.adjuster = (positionAdjuster == null) ? new InstreamAdPositionAdjusterImpl() : positionAdjuster;
        this.adViewBinder = new InstreamAdViewBinderImpl(context);
        this.sequence = 0;
    }

    /** set the view binder */
    public void registerAdViewBinder(RFPInstreamAdViewBinder binder) {
        // The binder must be an InstreamAdViewBinderImpl or the cast throws; the current listener
        // is passed on so the binder and the listener can be set in either order.
        this.adViewBinder = (InstreamAdViewBinderImpl) binder;
        this.adViewBinder.setAdListener(internalAdListener);
    }

    /** set the ad listener */
    public void setAdListener(RFPInstreamAdPlacerListener listener) {
        this.internalAdListener = listener;
        this.adViewBinder.setAdListener(listener);
    }

    public void measureImp(RFPInstreamInfoModel data) {
        if (data == null) return;

        // The model must also implement RFPClickURLInfoModel or this cast throws.
        RFPClickURLInfoModel clickUrlModel = (RFPClickURLInfoModel)data;

        // An ad already present in ImpTaskInfoCache is skipped entirely, including its third-party
        // URLs.
        if (ImpTaskInfoCache.contains(clickUrlModel)) return;

        ImpTask impTask = new ImpTask(context);
        impTask.execute(clickUrlModel);

        String[] tp_imp_urls = clickUrlModel.tp_imp_urls();

        if (tp_imp_urls != null && tp_imp_urls.length > 0) {
            for (String tp_imp_url : tp_imp_urls) {
                // Each third-party URL is checked against its own cache separately.
                if (TpImpTaskInfoCache.contains(tp_imp_url)) continue;

                TpImpTask tpImpTask = new TpImpTask();
                tpImpTask.execute(tp_imp_url);
            }
        }
    }

    public void sendClickEvent(RFPInstreamInfoModel data) {

        if (data == null) return;

        RFPClickURLInfoModel clickUrlModel = (RFPClickURLInfoModel)data;

        if (internalAdListener != null) {
            // The listener receives redirect_url, while the browser opens the URL that UrlBuilder
            // builds.
            internalAdListener.onAdClicked(clickUrlModel.redirect_url());
        }

        String clickUrl = UrlBuilder.clickUrl(context, clickUrlModel);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        // Required when starting an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }



    public void loadAd() {

        if (instreamAdTask != null) {
            // The old task is asked to stop without interrupting its thread and is replaced by the
            // new one.
            instreamAdTask.cancel(false);
            instreamAdTask = null;
        }

        instreamAdTask = new InstreamAdTask();
        instreamAdTask.execute();
    }


    public View placeAd(RFPInstreamInfoModel data, View convertView, ViewGroup parent) {
        InstreamInfoModelImpl adModel = (InstreamInfoModelImpl) data;
        if (convertView == null) {
            // visualFormat is used as the layout resource to inflate.
            convertView = adViewBinder.createView(parent, adModel.visualFormat());
        }

        // Identity check: a reused view already showing this ad is neither rebound nor
        // re-measured, while a recycled view given another ad is rebound.
        if(adDataWeakMap.get(convertView) != data) {
            adDataWeakMap.put(convertView, data);
            adViewBinder.bindAdData(convertView, adModel);
            convertView.setOnClickListener(clickListener);

            if (convertView.getId() == R.id.rfp_instream_ad_webview_frame) {
                View adWebView = convertView.findViewById(R.id.rfp_instream_ad_webview);

                // forward touches on the web view as clicks on its frame
                adWebView.setOnTouchListener(touchListener);
            }

            // The impression is measured once per binding of new data to a view.
            measureImp(data);
        }
        return convertView;
    }


    // ad load

    private class InstreamAdTask extends BaseAsyncTask<Void, Void, String> {

        private Exception mException = null;
        private static final int MAX_SEQUENCE = 1000;

        public InstreamAdTask() {
            super();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Polls every 100 ms until initialisation is done; if cancelled first, it falls
            // through and returns "".
            while (!isCancelled()) {

                if (RFP.RFPInitStatus != RFP.RFPInitStatusType.RFPInitStatusTypeDone) {
                    sleep(100);
                    continue;
                }

                try {
                    HttpRequest httpRequest = new HttpRequest();
                    String jsonStr = httpRequest.adInstreamRequest(context, adSpotId, adCount, positions, sequence);
                    return jsonStr;
                } catch (HttpRequestException e) {
                    mException = e;
                }

                // Reached only after a request failure, so "" is returned with mException set.
                break;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String jsonStr) {

            if (mException == null) {
                if (TextUtils.isEmpty(jsonStr)) {
                    // An empty response counts as a failure with the message "No ads".
                    mException = new Exception("No ads");
                }
            }

            if (mException != null) {
                if (internalAdListener != null) {
                    internalAdListener.onAdsLoadedFail(mException.getMessage());
                }
                // On failure sequence is not advanced.
                return;
            }

            try {
                List<InstreamInfoModelImpl> ads = InstreamInfoModelImpl.parseJson(jsonStr);
                adjuster.insertAds(ads);

                if (internalAdListener != null) {
                    internalAdListener.onAdsLoaded(ads);
                }
            }
            catch (JSONException e) {
                // A parse error is only logged: the listener is not told and sequence still
                // advances.
                e.printStackTrace();
            }

            // For example 999 becomes 0.
            sequence = (sequence + 1) % MAX_SEQUENCE;
        }

        private void sleep(long msec) {
            try {
                Thread.sleep(msec);
            } catch (InterruptedException e) {
                // Interruption is swallowed and the polling loop carries on.
                e.printStackTrace();
            }
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view absent from the map yields null, which sendClickEvent ignores.
            final InstreamInfoModelImpl adData = (InstreamInfoModelImpl) adDataWeakMap.get(v);
            sendClickEvent(adData);
        }
    };


    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        /** Turns a touch release on the web view into a click on its parent frame. */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() != MotionEvent.ACTION_UP) {
                // Returning false leaves every other touch action to the web view itself.
                return false;
            }

            if (v.getId() == R.id.rfp_instream_ad_webview) {
                // This runs the frame's clickListener when the web view is a direct child of the
                // frame.
                return ((View)v.getParent()).performClick();
            }

            return false;
        }
    };


}
