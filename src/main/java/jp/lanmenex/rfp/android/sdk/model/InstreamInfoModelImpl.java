/*
 * Represents one in-stream ad read from an ad response. parseJson turns each element of the
 * "items" array into an instance and copies only the keys that are present, so absent ones keep
 * their null or zero defaults. One object serves two views: RFPInstreamInfoModel for display data,
 * and RFPClickURLInfoModel for the identifiers that UrlBuilder puts into impression, click and
 * conversion URLs. A single "visual_format" value at the top of the response is applied to every
 * item, and visualFormat maps it to a layout resource. Equality and hashing rest only on
 * advertiser_id and url_scheme.
 */
package jp.lanmenex.rfp.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstreamInfoModelImpl implements RFPClickURLInfoModel, RFPInstreamInfoModel {

    /**
     * Every String field starts as null and stays null unless a setter or parseJson fills it.
     */
    private String ad_id = null;
    private String advertiser_id = null;
    private String dat = null;
    private String url_scheme = null;
    private String redirect_url = null;
    private String session_id = null;
    private String creative_url = null;
    private String icon_creative_url = null;
    private String title = null;
    private String content = null;
    private String conv_type = null;
    private int position = 0;
    /**
     * Set only through setClickTime, because parseJson does not read it.
     */
    private long click_time = 0;
    /**
     * Raw format number. The default 0 and any value that no case matches both select the
     * thumbnail_middle layout in visualFormat.
     */
    private int visualFormatId = 0;
    private String html = null;
    /**
     * Stored as double, but setWidth and setHeight take float, so a set value has float precision.
     * parseJson stores the JSON double directly.
     */
    private double width = 0;
    private double height = 0;
    private String displayedAdvertiser = null;
    private String vast_xml = null;
    /**
     * Stays null when the item has no "tp_imp_urls" key, and becomes an empty array when that key
     * holds an empty array.
     */
    private String[] tp_imp_urls = null;
    private String cta_text = null;
    /**
     * Filled only by parseJson, because there is no setter.
     */
    private double estimated_cpc = 0;

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPInstreamInfoModel#ad_id()
     */
    @Override
    public String ad_id() {
        return ad_id;
    }

    @Override
    public void setAdId(String ad_id) {
        this.ad_id = ad_id;
    }

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel#advertiser_id()
     */
    @Override
    public String advertiser_id() {
        return advertiser_id;
    }

    @Override
    public void setAdvertiserId(String advertiser_id) {
        this.advertiser_id = advertiser_id;
    }

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel#dat()
     */
    @Override
    public String dat() {
        return dat;
    }

    @Override
    public void setDat(String dat) {
        this.dat = dat;
    }

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel#url_scheme()
     */
    @Override
    public String url_scheme() {
        return url_scheme;
    }

    @Override
    public void setUrlScheme(String url_scheme) {
        this.url_scheme = url_scheme;
    }

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel#redirect_url()
     */
    @Override
    public String redirect_url() {
        return redirect_url;
    }

    @Override
    public void setRedirectUrl(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel#session_id()
     */
    @Override
    public String session_id() {
        return session_id;
    }

    @Override
    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    /* (非 Javadoc)
     * @see jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel#conv_type()
     */
    @Override
    public String conv_type() {
        return conv_type;
    }

    @Override
    public void setConvType(String conv_type) {
        this.conv_type = conv_type;
    }

    /**
     * Neither interface declares this getter, so callers that hold only an interface type cannot
     * read the click time.
     */
    public long click_time() {
        return click_time;
    }

    @Override
    public void setClickTime(long click_time) {
        this.click_time = click_time;
    }

    @Override
    public String creative_url() {
        return creative_url;
    }

    public void setCreativeUrl(String creative_url) {
        this.creative_url = creative_url;
    }

    @Override
    public String icon_creative_url() {
        return icon_creative_url;
    }

    public void setIconCreativeUrl(String icon_creative_url) {
        this.icon_creative_url = icon_creative_url;
    }

    @Override
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String content() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int position() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Turns visualFormatId into a layout resource id. Values 1 to 6 pick specific layouts, and 0
     * falls through to default, so an id of 7 or -3 gives the same thumbnail_middle layout as 0.
     */
    public int visualFormat() {
        switch (visualFormatId) {
            case 1:
                return R.layout.rfp_instream_internal_ad_view_thumbnail_small;
            case 2:
                return R.layout.rfp_instream_internal_ad_view_landscape_photo;
            case 3:
                return R.layout.rfp_instream_internal_ad_view_photo_bottom;
            case 4:
                return R.layout.rfp_instream_internal_ad_view_photo_middle;
            case 5:
                return R.layout.rfp_instream_internal_ad_view_text_only;
            case 6:
                return R.layout.rfp_instream_internal_ad_view_web;
            case 0:
                // VisualFormatID通常値
            default:
                return R.layout.rfp_instream_internal_ad_view_thumbnail_middle;
        }
    }

    public void setVisualFormatId(int visualFormatId) {
        this.visualFormatId = visualFormatId;
    }

    public String html() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public double width() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public double height() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public String displayedAdvertiser() {
        return displayedAdvertiser;
    }

    public void setDisplayedAdvertiser(String displayedAdvertiser) {
        this.displayedAdvertiser = displayedAdvertiser;
    }

    @Override
    public String vast_xml() {
        return vast_xml;
    }

    public void setVastXml(String val) {
        vast_xml = val;
    }

    /**
     * Treats the ad as a video only when vast_xml is non-null and non-empty, so an empty
     * "vast_xml" string from the JSON counts as not video.
     */
    @Override
    public boolean isVideo() {
        return !(vast_xml == null || vast_xml.length() <= 0);
    }

    @Override
    public String[] tp_imp_urls() {
        // Returns the stored array itself, so a caller's changes to its elements show in this
        // model.
        return tp_imp_urls;
    }

    @Override
    public void setTpImpUrls(String[] tp_imp_urls) {
        this.tp_imp_urls = tp_imp_urls;
    }

    @Override
    public void setCtaText(String cta_text) {
        this.cta_text = cta_text;
    }

    @Override
    public String cta_text() {
        return cta_text;
    }

    @Override
    public double estimated_cpc() {
        return estimated_cpc;
    }

    /**
     * Throws JSONException if data is not a JSON object, has no "items" array, or an item cannot
     * be read as an object. Any such exception discards the whole list.
     */
    public static List<InstreamInfoModelImpl> parseJson(String data) throws JSONException {
        List<InstreamInfoModelImpl> ret = new ArrayList<InstreamInfoModelImpl>();

        JSONObject parameter = new JSONObject(data);

        JSONArray items = (JSONArray) parameter.getJSONArray("items");

        // -1 marks a response without "visual_format". The models then keep visualFormatId 0,
        // which visualFormat treats as the default layout.
        int visualFormatId = -1;
        if (parameter.has("visual_format")) {
            visualFormatId = parameter.getInt("visual_format");
        }

        for (int i = 0; i < items.length(); i++) {
            JSONObject item = (JSONObject) items.getJSONObject(i);
            InstreamInfoModelImpl model = new InstreamInfoModelImpl();

            if (item.has("ad_id")) {
                model.ad_id = item.getString("ad_id");
            }

            if (item.has("advertiser_id")) {
                model.advertiser_id = item.getString("advertiser_id");
            }

            if (item.has("dat")) {
                model.dat = item.getString("dat");
            }

            if (item.has("url_scheme")) {
                model.url_scheme = item.getString("url_scheme");
            }

            if (item.has("redirect_url")) {
                model.redirect_url = item.getString("redirect_url");
            }

            if (item.has("session_id")) {
                model.session_id = item.getString("session_id");
            }

            if (item.has("creative_url")) {
                model.creative_url = item.getString("creative_url");
            }

            if (item.has("icon_creative_url")) {
                model.icon_creative_url = item.getString("icon_creative_url");
            }

            if (item.has("title")) {
                model.title = item.getString("title");
            }

            // The JSON key "description" fills the field that content() returns.
            if (item.has("description")) {
                model.content = item.getString("description");
            }

            if (item.has("conv_type")) {
                model.conv_type = item.getString("conv_type");
            }

            if (item.has("position")) {
                model.position = item.getInt("position");
            }

            if (item.has("html")) {
                model.html = item.getString("html");
            }

            if (item.has("width")) {
                model.width = item.getDouble("width");
            }

            if (item.has("height")) {
                model.height = item.getDouble("height");
            }

            if (item.has("displayed_advertiser")) {
                model.setDisplayedAdvertiser(item.getString("displayed_advertiser"));
            }

            // Every item gets the same top-level value, and a negative value in the JSON is
            // ignored just like an absent key.
            if (-1 < visualFormatId) {
                model.setVisualFormatId(visualFormatId);
            }

            if (item.has("vast_xml")) {
                model.vast_xml = item.getString("vast_xml");
            }

            if (item.has("tp_imp_urls")) {
                // Each array element is read as a string in order, and the list is then copied
                // into a new array.
                List<String> list = new ArrayList<String>();
                JSONArray jsonUrls = item.getJSONArray("tp_imp_urls");
                for (int inc = 0; inc < jsonUrls.length(); inc++) {
                    list.add(jsonUrls.getString(inc));
                }
                model.tp_imp_urls = list.toArray(new String[list.size()]);
            }

            if (item.has("cta_text")) {
                model.cta_text = item.getString("cta_text");
            }

            if (item.has("estimated_cpc")) {
                model.estimated_cpc = item.getDouble("estimated_cpc");
            }

            // Items are appended in array order, so a list index follows the order in "items" and
            // does not depend on each item's "position" value.
            ret.add(model);
        }

        return ret;
    }

    /**
     * Hashes the class's simple name joined with advertiser_id and url_scheme. A null field is
     * joined as the text "null", so advertiser "A" with no scheme hashes
     * "InstreamInfoModelImplAnull", and models that equals treats as equal get the same hash.
     */
    @Override
    public int hashCode() {
        return (getClass().getSimpleName() + advertiser_id() + url_scheme()).hashCode();
    }

    /**
     * Two models are equal when advertiser_id and url_scheme each match, with null equal only to
     * null. ad_id, session_id and all display fields are ignored, so two different ads from one
     * advertiser with the same scheme compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof InstreamInfoModelImpl)) {
            return false;
        }

        InstreamInfoModelImpl model = (InstreamInfoModelImpl) o;

        if (advertiser_id() == null) {
            if (model.advertiser_id() != null) {
                return false;
            }
        } else if (!advertiser_id().equals(model.advertiser_id())) {
            return false;
        }

        if (url_scheme() == null) {
            if (model.url_scheme() != null) {
                return false;
            }
        } else if (!url_scheme().equals(model.url_scheme())) {
            return false;
        }

        return true;
    }
}
