/*
 * Outcome callbacks for one image load, reporting the URL and any failure message.
 */
package jp.lanmenex.rfp.android.sdk.instream;

interface RFPInstreamAdImageLoaderListener {

    void onAdImageLoadedFail(String url, String errorMsg);

    void onAdImageLoaded(String url);

}
