package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreNoDataTileBehavior

/**
 * The available behaviors for displaying data in the No Data region.
 */
public sealed class NoDataTileBehavior(internal val coreNoDataTileBehavior: CoreNoDataTileBehavior) {

    /**
     * Inverse of the constructor argument: each of the four core values maps to exactly one
     * singleton object.
     */
    internal object Factory {
        fun convertToPublic(coreNoDataTileBehavior: CoreNoDataTileBehavior) : NoDataTileBehavior =
            when (coreNoDataTileBehavior) {
                CoreNoDataTileBehavior.UPSAMPLE -> UpSample
                CoreNoDataTileBehavior.BLANK -> Blank
                CoreNoDataTileBehavior.SHOW -> Show
                CoreNoDataTileBehavior.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreNoDataTileBehavior enum value to public type.")
            }
    }

    /**
     * The No Data area is upsampled.
     */
    public object UpSample : NoDataTileBehavior(CoreNoDataTileBehavior.UPSAMPLE)

    /**
     * The No Data area is blank.
     */
    public object Blank : NoDataTileBehavior(CoreNoDataTileBehavior.BLANK)

    /**
     * The No Data tile is shown.
     */
    public object Show : NoDataTileBehavior(CoreNoDataTileBehavior.SHOW)

    /**
     * The No Data tile behavior is unknown.
     */
    public object Unknown : NoDataTileBehavior(CoreNoDataTileBehavior.UNKNOWN)
}
