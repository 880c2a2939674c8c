/*
 * Contract for filling an ad row view that was created beforehand with an ad model's data.
 */
package jp.lanmenex.rfp.android.sdk.instream;

import android.view.View;

import jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel;

/** View Binder Interface Base Class */
public interface RFPInstreamAdViewBinder {
    void bindAdData(View convertView, RFPInstreamInfoModel data);
}
