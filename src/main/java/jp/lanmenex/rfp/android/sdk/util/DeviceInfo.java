/*
 * Reports the device model, the OS release, and the default locale's language and country, which
 * UrlBuilder sends with every request.
 */
package jp.lanmenex.rfp.android.sdk.util;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

    /**
     * デバイス名を取得します
     *
     * @return デバイス名
     */
    public static String deviceName() {
        return Build.MODEL;
    }

    /**
     * OS名を取得します
     *
     * @return OS名
     */
    public static String osName() {
        return "Android";
    }

    /**
     * OSバージョンを取得します
     *
     * @return OSバージョン
     */
    public static String osVersion() {
        // String.valueOf turns a null release into the text "null" instead of returning null.
        return String.valueOf(Build.VERSION.RELEASE);
    }

    /**
     * 言語情報を取得します
     *
     * @return 言語情報
     */
    public static String language() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 地域情報を取得します
     *
     * @return 地域情報
     */
    public static String country() {
        return Locale.getDefault().getCountry();
    }

}
