/*
 * Callbacks for an ad adapter's load lifecycle: start, ad or image failure, click, each image
 * finishing and all ads finishing.
 */
package jp.lanmenex.rfp.android.sdk.instream;

public interface RFPInstreamAdLoadListener {
    void instreamAdLoaderDidStartLoadingAd();
    void instreamAdLoaderDidFailToLoadAdError(String errmsg);
    void instreamAdLoaderDidFailToLoadImageError(String errmsg);
    void instreamAdLoaderDidClick(String clickUrl);
    void instreamAdLoaderDidFinishLoadingIconImage(String url);
    void instreamAdLoaderDidFinishLoadingMainImage(String url);
    void instreamAdLoaderDidFinishLoadingAds();
}
