package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshMode

/**
 * Refresh modes specify when a KML Link or NetworkLink should refresh.
 */
public sealed class KmlRefreshMode(
    internal val coreKmlRefreshMode: CoreKMLRefreshMode
) {

    /**
     * Refresh when the file changes (if the file is a network resource,
     * refresh when the server reports that the file has been updated).
     */
    public object OnChange : KmlRefreshMode(CoreKMLRefreshMode.ONCHANGE)

    /**
     * Refresh at regular intervals.
     */
    public object OnInterval : KmlRefreshMode(CoreKMLRefreshMode.ONINTERVAL)

    /**
     * Refresh only when files are expired.
     */
    public object OnExpire : KmlRefreshMode(CoreKMLRefreshMode.ONEXPIRE)

    internal object Factory {

        /**
         * Each core value maps to its singleton object. Any core value other than these three
         * throws IllegalArgumentException, so a new core mode needs a case here.
         */
        fun convertToPublic(coreKmlRefreshMode: CoreKMLRefreshMode): KmlRefreshMode =
            when (coreKmlRefreshMode) {
                CoreKMLRefreshMode.ONCHANGE -> OnChange
                CoreKMLRefreshMode.ONINTERVAL -> OnInterval
                CoreKMLRefreshMode.ONEXPIRE -> OnExpire
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreKMLRefreshMode enum value to public type."
                )
            }
    }
}
