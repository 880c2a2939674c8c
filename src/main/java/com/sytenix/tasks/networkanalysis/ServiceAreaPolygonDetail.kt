package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonDetail

/**
 * Sets the geometry detail of the polygons from a service area.
 */
public sealed class ServiceAreaPolygonDetail(
    internal val coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail
) {

    /**
     * A generalized polygon will cover the travelable area around the next, uses the least number of vertices to create polygons.
     */
    public object Generalized : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.GENERALIZED)

    /**
     * A standard polygon offers a reasonable balance between performance and polygon detail.
     */
    public object Standard : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.STANDARD)

    /**
     * A high detail polygon uses more vertices than the standard detail option, but may decrease performance.
     */
    public object High : ServiceAreaPolygonDetail(CoreServiceAreaPolygonDetail.HIGH)

    /**
     * Internal only: public callers get one of the three objects and never see the core value.
     */
    internal object Factory {

        /**
         * Maps a core value back to its matching singleton, the reverse of the argument each
         * object passes to the constructor. Any core value not listed below throws
         * IllegalArgumentException instead of falling back to a default.
         */
        fun convertToPublic(coreServiceAreaPolygonDetail: CoreServiceAreaPolygonDetail): ServiceAreaPolygonDetail {
            return when (coreServiceAreaPolygonDetail) {
                CoreServiceAreaPolygonDetail.GENERALIZED -> Generalized
                CoreServiceAreaPolygonDetail.STANDARD -> Standard
                CoreServiceAreaPolygonDetail.HIGH -> High
                else -> throw IllegalArgumentException("Could not convert internal CoreServiceAreaPolygonDetail enum value to public type.")
            }
        }
    }
}
