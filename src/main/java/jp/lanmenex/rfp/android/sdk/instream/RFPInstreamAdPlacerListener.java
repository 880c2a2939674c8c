/*
 * Events raised by the ad placer and view binder: ads loaded or failed, clicks with the redirect
 * URL, and image load results.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import java.util.List;

import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

public interface RFPInstreamAdPlacerListener {

    void onAdImageLoadedFail(String url, String errorMsg);

    void onAdsLoaded(List<? extends RFPInstreamInfoModel> feedAds);

    void onAdsLoadedFail(String errorMsg);

    void onAdClicked(String url);

    void onAdMainImageLoaded(String url);

    void onAdIconImageLoaded(String url);
}
