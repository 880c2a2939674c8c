package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticCurveType

/**
 * The curve type used to calculate vertices between the end points of a geometry.
 */
public sealed class GeodeticCurveType(internal val coreGeodeticCurveType: CoreGeodeticCurveType) {

    /**
     * Geodesic curve.
     */
    public object Geodesic : GeodeticCurveType(CoreGeodeticCurveType.GEODESIC)

    /**
     * Loxodrome path.
     */
    public object Loxodrome : GeodeticCurveType(CoreGeodeticCurveType.LOXODROME)

    /**
     * Great elliptic curve.
     */
    public object GreatElliptic : GeodeticCurveType(CoreGeodeticCurveType.GREATELLIPTIC)

    /**
     * Normal section curve.
     */
    public object NormalSection : GeodeticCurveType(CoreGeodeticCurveType.NORMALSECTION)

    /**
     * Shape preserving curve.
     */
    public object ShapePreserving : GeodeticCurveType(CoreGeodeticCurveType.SHAPEPRESERVING)

    /**
     * Factory object for [GeodeticCurveType].
     */
    internal object Factory {
        /**
         * Maps each core value to its singleton, so callers can compare curve types by identity.
         */
        fun convertToPublic(coreGeodeticCurveType: CoreGeodeticCurveType): GeodeticCurveType {
            // Any core value without a branch here throws IllegalArgumentException. A new core
            // curve type needs its own object and branch before it can be returned.
            return when (coreGeodeticCurveType) {
                CoreGeodeticCurveType.GEODESIC -> Geodesic
                CoreGeodeticCurveType.LOXODROME -> Loxodrome
                CoreGeodeticCurveType.GREATELLIPTIC -> GreatElliptic
                CoreGeodeticCurveType.NORMALSECTION -> NormalSection
                CoreGeodeticCurveType.SHAPEPRESERVING -> ShapePreserving
                else -> throw IllegalArgumentException("Could not convert internal CoreGeodeticCurveType enum value to public type.")
            }
        }
    }
}
