package com.sytenix.mapping

import com.sytenix.internal.jni.CoreURLUtils

/**
 * Utility for Url manipulation.
 */
public object UrlUtils {

    /**
     * Normalizes a [url].
     *
     * @return The normalized url.
     */
    public fun normalize(url: String): String {
        // Every method in this object delegates directly to CoreURLUtils. No state is kept here,
        // so results come entirely from the core, including for empty or malformed input.
        return CoreURLUtils.normalize(url)
    }

    /**
     * Checks if a [url] starts with `HTTPS`.
     *
     * @return `true` if the url starts with `HTTPS`, otherwise `false` is returned.
     */
    public fun isHttps(url: String): Boolean {
        return CoreURLUtils.isHTTPS(url)
    }

    /**
     * Checks if a [url] starts with `HTTP`.
     *
     * @return `true` if the url starts with `HTTP`, otherwise `false` is returned.
     */
    public fun isHttp(url: String): Boolean {
        return CoreURLUtils.isHTTP(url)
    }

    /**
     * Converts a [url] to `HTTPS`.
     *
     * @return `HTTPS` url.
     */
    public fun convertToHttps(url: String): String {
        return CoreURLUtils.convertToHTTPS(url)
    }

    /**
     * Gets a [url] server context.
     *
     * @return Server context.
     */
    public fun getServerContext(url: String): String {
        return CoreURLUtils.getServerContext(url)
    }

    /**
     * Gets a [url] server info.
     *
     * @return Server info.
     */
    public fun getServerInfoUrl(url: String): String {
        return CoreURLUtils.getServerInfoURL(url)
    }
}
