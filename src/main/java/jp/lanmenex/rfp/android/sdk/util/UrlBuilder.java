/*
 * Builds the SDK's request URLs. Each public method takes a base Uri.Builder from
 * RequestUrlConstants and adds its endpoint's query parameters. appendCommonParameters then adds
 * audience, media, device, locale and SDK-version parameters before the URL becomes a string. The
 * ad, impression, click, conversion and app-configuration endpoints each have one method, and the
 * per-ad ones read identifiers from an RFPClickURLInfoModel.
 */
package jp.lanmenex.rfp.android.sdk.util;

import android.content.Context;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.constants.RequestUrlConstants;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;

/**
 * リクエストURL生成
 */
public class UrlBuilder {

    /**
     * number is sent only when it is positive. positions is sent whenever positionList is
     * non-null, so an empty list gives an empty positions value and [1, 3] gives "1,3".
     */
    public static String adInstreamUrl(Context context, String publisherId, int number, List<Integer> positionList, int sequence) {
        Uri.Builder uriBuilder = RequestUrlConstants.RFPRequestUrlGettingAd();
        uriBuilder.appendQueryParameter("ad_type", "5");
        uriBuilder.appendQueryParameter("adspot_id", publisherId);
        uriBuilder.appendQueryParameter("sequence", String.valueOf(sequence));
        if (0 < number) {
            uriBuilder.appendQueryParameter("number", String.valueOf(number));
        }
        if (null != positionList) {
            uriBuilder.appendQueryParameter("positions", join(positionList, ","));
        }
        return appendCommonParameters(context, uriBuilder).build().toString();
    }

    public static String impUrl(Context context, RFPClickURLInfoModel info) {
        Uri.Builder uriBuilder = RequestUrlConstants.RFPRequestUrlMeasureImp();
        uriBuilder.appendQueryParameter("ad_id", info.ad_id());
        uriBuilder.appendQueryParameter("dat", info.dat());
        uriBuilder.appendQueryParameter("session_id", info.session_id());
        return appendCommonParameters(context, uriBuilder).build().toString();
    }

    public static String clickUrl(Context context, RFPClickURLInfoModel info) {
        Uri.Builder uriBuilder = RequestUrlConstants.RFPRequestUrlClickEvent();
        uriBuilder.appendQueryParameter("ad_id", info.ad_id());
        uriBuilder.appendQueryParameter("dat", info.dat());
        uriBuilder.appendQueryParameter("redirect_url", info.redirect_url());
        uriBuilder.appendQueryParameter("session_id", info.session_id());
        return appendCommonParameters(context, uriBuilder).build().toString();
    }

    /**
     * Identifies the advertiser rather than one ad, so it sends only advertiser_id and session_id.
     */
    public static String convUrl(Context context, RFPClickURLInfoModel info) {
        Uri.Builder uriBuilder = RequestUrlConstants.RFPRequestUrlConversion();
        uriBuilder.appendQueryParameter("advertiser_id", info.advertiser_id());
        uriBuilder.appendQueryParameter("session_id", info.session_id());
        return appendCommonParameters(context, uriBuilder).build().toString();
    }

    /**
     * Sends the app's package name as the identifier parameter.
     */
    public static String appconfUrl(Context context) {
        Uri.Builder uriBuilder = RequestUrlConstants.RFPRequestURLAppConfInfo();
        uriBuilder.appendQueryParameter("identifier", context.getPackageName());
        return appendCommonParameters(context, uriBuilder).build().toString();
    }

    /**
     * Adds these parameters after the endpoint-specific ones on every URL. audience_id and
     * audience_id_type come from UserSetting, which picks both by the same rule: advertising id
     * first, then UUID.
     */
    private static Uri.Builder appendCommonParameters(Context context, Uri.Builder uriBuilder) {
        uriBuilder.appendQueryParameter("audience_id", UserSetting.audienceId(context));
        uriBuilder.appendQueryParameter("audience_id_type", UserSetting.audienceType(context));
        uriBuilder.appendQueryParameter("media_id", RFP.getMediaId());

        uriBuilder.appendQueryParameter("os", DeviceInfo.osName());
        uriBuilder.appendQueryParameter("os_version", DeviceInfo.osVersion());
        uriBuilder.appendQueryParameter("device", DeviceInfo.deviceName());
        uriBuilder.appendQueryParameter("language", DeviceInfo.language());
        uriBuilder.appendQueryParameter("country", DeviceInfo.country());
        uriBuilder.appendQueryParameter("sdk_version", "3.3.0");

        return uriBuilder;
    }

    /**
     * 文字列結合
     *
     * @param list　結合する数値リスト
     * @param delim　区切り文字
     * @return　結合した文字列・リストがnullまたは空の場合は空文字を返す
     */
    private static String join(List<Integer> list, String delim) {

        // Handles null and empty lists itself even though adInstreamUrl already skips a null list,
        // so an empty list returns an empty string.
        if (list == null || list.isEmpty()) {
            return "";
        }

        Iterator<Integer> it = list.iterator();
        // Starts with the first element so that the delimiter goes only between elements, turning
        // [4, 8, 15] into "4,8,15".
        StringBuilder sb = new StringBuilder(String.valueOf(it.next()));
        while (it.hasNext()) {
            sb.append(delim).append(String.valueOf(it.next()));
        }
        return sb.toString();
    }

}
