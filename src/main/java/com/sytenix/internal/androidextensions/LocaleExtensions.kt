package com.sytenix.internal.androidextensions

import java.util.Locale

/**
 * Provides extensions for [Locale].
 *
 */

/**
 * Map of old ISO codes to new ISO codes.
 * The current locale name comes in the old ISO-639 code but the Core Engine expects the
 * new ISO-639 code.
 *
 * Note that old ISO=="in" the new ISO=="id"
 * Old ISO=="iw" the new ISO=="he"
 * Old ISO=="ji" the new ISO=="yi"
 *
 *
 */
internal val ISO_CODES_MAP = mapOf(
    "in" to "id",
    "iw" to "he",
    "ji" to "yi"
)

/**
 * Obtain locale name using new ISO codes.
 *
 * @return a valid [String] such as "en-US".
 */
@SuppressWarnings("ReturnCount")
internal fun Locale.determineCultureWithNewIso(): String {
    /**
     * the current locale name comes in the old ISO-639 code but the Core Engine expects the
     * new ISO-639 code
     */
    val language = ISO_CODES_MAP[language] ?: language
    // Both parts are lowercased, so language "iw" with country "IL" gives "he-il". A locale with
    // no country gives a trailing dash, e.g. "en-".
    return "${language.lowercase()}-${country.lowercase()}"
}
