package jp.lanmenex.rfp.android.sdk.instream;

import android.view.View;
import android.view.ViewGroup;

import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

/**
 * Loads instream ads and binds them to views, sending impressions and click events.
 */
public interface RFPInstreamAdPlacer {
    /**
     * Loads the ad using the adSpot ID given to the ad placer's constructor.
     */
    void loadAd();

    /**
     * register ad view binder
     */
    void registerAdViewBinder(RFPInstreamAdViewBinder binder);


    /**
     * register ad listener
     */
    void setAdListener(RFPInstreamAdPlacerListener adPlacerListener);


    void measureImp(RFPInstreamInfoModel data);

    void sendClickEvent(RFPInstreamInfoModel data);

    /**
     * Returns a view showing data, creating one when convertView is null.
     */
    View placeAd(RFPInstreamInfoModel data, View convertView, ViewGroup parent);
}
