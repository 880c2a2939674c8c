/*
 * Builds a new `Uri.Builder` for each endpoint: ad, impression, click, conversion and appconf.
 * Each one has only its scheme, authority and path set, so callers add the query on top.
 */
package jp.lanmenex.rfp.android.sdk.constants;

import android.net.Uri;

public class RequestUrlConstants {

    /**
     * When true, every builder switches to plain HTTP on DEVHOST, using port 5000 for ads and 5002
     * to 5005 for the others.
     */
    private static boolean DEV = false;

    private static String DEVHOST = "172.20.20.10";

    public static Uri.Builder RFPRequestUrlGettingAd() {
        Uri.Builder builder = new Uri.Builder();
        if (DEV) {
            builder.scheme("http");
            // encodedAuthority takes the host and port string as it is, without escaping.
            builder.encodedAuthority(DEVHOST + ":5000");
        } else {
            builder.scheme("https");
            builder.encodedAuthority("ad.adserver.example");
        }
        // Each call returns a new builder, so parameters added by one caller never leak into
        // another request.
        builder.path("/ad");
        return builder;
    }

    public static Uri.Builder RFPRequestUrlMeasureImp() {
        Uri.Builder builder = new Uri.Builder();
        if (DEV) {
            builder.scheme("http");
            builder.encodedAuthority(DEVHOST + ":5002");
        } else {
            builder.scheme("https");
            builder.encodedAuthority("imp.adserver.example");
        }
        builder.path("/imp");
        return builder;
    }

    public static Uri.Builder RFPRequestUrlClickEvent() {
        Uri.Builder builder = new Uri.Builder();
        if (DEV) {
            builder.scheme("http");
            builder.encodedAuthority(DEVHOST + ":5003");
        } else {
            builder.scheme("https");
            builder.encodedAuthority("click.adserver.example");
        }
        builder.path("/click");
        return builder;
    }

    public static Uri.Builder RFPRequestUrlConversion() {
        Uri.Builder builder = new Uri.Builder();
        if (DEV) {
            builder.scheme("http");
            builder.encodedAuthority(DEVHOST + ":5004");
        } else {
            builder.scheme("https");
            builder.encodedAuthority("conv.adserver.example");
        }
        builder.path("/conv");
        return builder;
    }

    /**
     * Used for the appconf request that the SDK's init task repeats until it gets a result.
     */
    public static Uri.Builder RFPRequestURLAppConfInfo() {
        Uri.Builder builder = new Uri.Builder();
        if (DEV) {
            builder.scheme("http");
            builder.encodedAuthority(DEVHOST + ":5005");
        } else {
            builder.scheme("https");
            builder.encodedAuthority("appconf.adserver.example");
        }
        builder.path("/appconf");
        return builder;
    }

}
