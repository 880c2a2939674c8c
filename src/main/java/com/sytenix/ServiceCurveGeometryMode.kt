package com.sytenix

import com.sytenix.internal.jni.CoreServiceCurveGeometryMode

/**
 * Enumerates geometry data processing mode for route task service when network analysis features
 * are made up of 2D curvilinear Geometry.
 */
public sealed class ServiceCurveGeometryMode private constructor(
    internal val coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode
) {

    /**
     * Stops (or Facilities, etc.) will be output as densified tabular position sequences.
     */
    public object DensifyCurves : ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.DENSIFYCURVES)

    /**
     * Network workflow will use true curve data and perform spatial re-evaluation.
     */
    public object TrueCurveClient : ServiceCurveGeometryMode(CoreServiceCurveGeometryMode.TRUECURVECLIENT)

    /**
     * Maps core values back to the shared singletons, so public values can be compared by
     * identity.
     */
    internal object Factory {
        fun convertToPublic(coreServiceCurveGeometryMode: CoreServiceCurveGeometryMode): ServiceCurveGeometryMode {
            // Only DENSIFYCURVES and TRUECURVECLIENT have public types; any other core value
            // throws IllegalArgumentException.
            return when (coreServiceCurveGeometryMode) {
                CoreServiceCurveGeometryMode.DENSIFYCURVES -> DensifyCurves
                CoreServiceCurveGeometryMode.TRUECURVECLIENT -> TrueCurveClient
                else -> throw IllegalArgumentException("Could not convert internal CoreServiceCurveGeometryMode enum value to public type.")
            }
        }
    }
}
