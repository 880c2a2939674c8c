/*
 * String keys only. Nothing here builds or checks a request.
 */
package jp.lanmenex.rfp.android.sdk.constants;

/**
 * <p>
 * 広告配信APIリクエストに用いるリクエストパラメータのKeyおよび値の定義
 * </p>
 */
public class RequestParameterConstants {
    public static final String ADSPOTID = "adspot_id";
    /**
     * session_id, ad_id, advertiser_id, redirect_url and dat are spelled the same as the keys in
     * ResponseParameterConstants.
     */
    public static final String SESSION_ID = "session_id";
    public static final String AD_ID = "ad_id";
    public static final String ADVERTISER_ID = "advertiser_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String IDENTIFIER = "identifier";
    public static final String AD_TYPE = "ad_type";
    public static final String DAT = "dat";
    public static final String SEQUENCE = "sequence";
    public static final String POSITIONS = "positions";
    public static final String NUMBER = "number";
}
