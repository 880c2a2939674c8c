package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewRefreshMode

/**
 * Defines how to refresh a KML view based on the state of a parent KML viewpoint camera.
 */
public sealed class KmlViewRefreshMode(internal val coreKmlViewRefreshMode: CoreKMLViewRefreshMode) {

    /**
     * View refreshes will never occur.
     */
    public object Never : KmlViewRefreshMode(CoreKMLViewRefreshMode.NEVER)

    /**
     * View refreshes should occur when the viewing pyramid stops moving.
     */
    public object OnStop : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONSTOP)

    /**
     * View refreshes should occur when requested by the owner.
     */
    public object OnRequest : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREQUEST)

    /**
     * View refreshes should occur when the view enters a KmlRegion.
     */
    public object OnRegion : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREGION)

    /**
     * Maps each core refresh mode to its singleton object, so modes can be compared by identity.
     * Any core value not listed throws IllegalArgumentException instead of returning a default
     * such as Never.
     */
    public object Factory {

        /**
        * Converts a [CoreKMLViewRefreshMode] to a [KmlViewRefreshMode].
        *
        * @param coreKmlViewRefreshMode The core counterpart type to be converted
        * @return [KmlViewRefreshMode]
        */
        public fun convertToPublic(coreKmlViewRefreshMode: CoreKMLViewRefreshMode): KmlViewRefreshMode = when (coreKmlViewRefreshMode) {
            // Each branch returns a shared object, so no instance is created per conversion.
            CoreKMLViewRefreshMode.NEVER -> Never
            CoreKMLViewRefreshMode.ONSTOP -> OnStop
            CoreKMLViewRefreshMode.ONREQUEST -> OnRequest
            CoreKMLViewRefreshMode.ONREGION -> OnRegion
            else -> throw IllegalArgumentException("Could not convert internal CoreKMLViewRefreshMode enum value to public type.")
        }
    }
}
