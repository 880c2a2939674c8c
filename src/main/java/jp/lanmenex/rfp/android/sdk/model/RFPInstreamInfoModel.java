/*
 * Read-only view of an ad's display data: texts, image URLs, position, video markup and estimated
 * CPC.
 */
package jp.lanmenex.rfp.android.sdk.model;

public interface RFPInstreamInfoModel {
    public String ad_id();

    public String creative_url();

    public String icon_creative_url();

    public String title();

    public String content();

    public int position();

    public String displayedAdvertiser();

    public String vast_xml();

    public boolean isVideo();

    public String cta_text();

    public double estimated_cpc();
}
