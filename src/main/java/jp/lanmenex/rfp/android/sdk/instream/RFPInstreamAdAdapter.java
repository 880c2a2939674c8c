/*
 * List adapter contract that can load in-stream ads and report load events to a listener.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.widget.ListAdapter;

public interface RFPInstreamAdAdapter<T extends ListAdapter> extends ListAdapter {
    void loadAd();
    void setAdListener(RFPInstreamAdLoadListener adLoadListener);
}
