/*
 * Builds endpoint URLs for in-stream ad loading, impressions, clicks, conversions and app
 * configuration, and sends each one as a GET through the inherited execute. Every public method
 * ends in requestHttpGet, which attaches the configured user agent. requestHttpGet turns a null or
 * non-200 response into an HttpRequestException, so callers get either the body text or an
 * exception. Methods returning void discard the body and only signal failure.
 */
package jp.lanmenex.rfp.android.sdk.http;

import android.content.Context;

import java.util.List;

import jp.lanmenex.rfp.android.sdk.RFP;
import jp.lanmenex.rfp.android.sdk.model.RFPClickURLInfoModel;
import jp.lanmenex.rfp.android.sdk.util.CustomLogger;
import jp.lanmenex.rfp.android.sdk.util.UrlBuilder;

public class HttpRequest extends BaseHttpRequest {

    public HttpRequest() {
        super();
        // The configured interval is in seconds, and multiplying by 1000 converts it to the
        // milliseconds execute uses; a setting of 5 gives 5000 ms.
        setTimeout(RFP.getHttpRequestTimeoutInterval() * 1000);
    }

    public String adInstreamRequest(Context context, String placementId, int adInterval, List<Integer> positions, int sequence) throws HttpRequestException {
        String requestUrl = UrlBuilder.adInstreamUrl(context, placementId, adInterval, positions, sequence);
        return requestHttpGet(requestUrl);
    }

    public void impRequest(Context context, RFPClickURLInfoModel model) throws HttpRequestException {
        String requestUrl = UrlBuilder.impUrl(context, model);
        requestHttpGet(requestUrl);
    }

    public void clickRequest(Context context, RFPClickURLInfoModel model) throws HttpRequestException {
        String requestUrl = UrlBuilder.clickUrl(context, model);
        requestHttpGet(requestUrl);
    }

    public void convRequest(Context context, RFPClickURLInfoModel model) throws HttpRequestException {
        String requestUrl = UrlBuilder.convUrl(context, model);
        requestHttpGet(requestUrl);
    }

    public String appconfRequest(Context context) throws HttpRequestException {
        String requestUrl = UrlBuilder.appconfUrl(context);
        return requestHttpGet(requestUrl);
    }

    /**
     * Takes an already complete URL instead of building one from a model.
     */
    public void tpImpRequest(String url) throws HttpRequestException {
        genericRequest(url);
    }

    public void videoEventTrackingRequest(String url) throws HttpRequestException {
        genericRequest(url);
    }

    public void genericRequest(String url) throws HttpRequestException {
        requestHttpGet(url);
    }

    private String requestHttpGet(String requestUrl) throws HttpRequestException {
        CustomLogger.d("requestUrl=" + requestUrl);
        // The single-argument constructor leaves the cookie empty, so no Cookie header is sent.
        HttpRequestItem item = new HttpRequestItem(requestUrl);
        item.userAgent = RFP.getUserAgentString();
        HttpResponseItem resp = execute(item);
        if (resp == null) {
            throw new HttpRequestException("Null Response");
        }
        if (!resp.ok()) {
            throw new HttpRequestException("HTTP Status Code is " + resp.status);
        }
        // The status is known to be 200 here, so toString returns the body and not the
        // empty-string fallback.
        return resp.toString();
    }
}
