/*
 * Declares an ad's identifiers and tracking data, which UrlBuilder reads to build impression,
 * click and conversion URLs, with setters so an implementation can be filled in.
 */
package jp.lanmenex.rfp.android.sdk.model;

public interface RFPClickURLInfoModel {

    public String ad_id();

    public void setAdId(String ad_id);

    public String advertiser_id();

    public void setAdvertiserId(String advertiser_id);

    public String dat();

    public void setDat(String dat);

    public String url_scheme();

    public void setUrlScheme(String urlScheme);

    public String redirect_url();

    public void setRedirectUrl(String redirectUrl);

    public String session_id();

    public void setSessionId(String sessionId);

    public String conv_type();

    public void setConvType(String convType);

    /**
     * This interface has no getter for the click time, only this setter.
     */
    public void setClickTime(long clickTime);

    public String[] tp_imp_urls();

    public void setTpImpUrls(String[] tpImpUrls);

    public void setCtaText(String ctaText);

    public String cta_text();

}
