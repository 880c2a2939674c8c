package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticDistanceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Class that provides the information for geodetic distance operations. It provides azimuth1,
 * azimuth2, distance, and their respective units.
 */
public class GeodeticDistanceResult(internal val coreGeodeticDistanceResult: CoreGeodeticDistanceResult) {

    // Cached public wrappers, filled from the core object on first access.
    private lateinit var _azimuthUnit: AngularUnit
    /**
     * Both units are converted from the core result only on first access. The result has no
     * setters, so these caches are never overwritten once filled.
     */
    private lateinit var _distanceUnit: LinearUnit

    /**
     * The initial angle between two points.
     */
    public val azimuth1: Double
        get() = coreGeodeticDistanceResult.azimuth1

    /**
     * The final angle between two points.
     */
    public val azimuth2: Double
        get() = coreGeodeticDistanceResult.azimuth2

    /**
     * The azimuth unit of initial and final angle.
     */
    public val azimuthUnit: AngularUnit
        get() {
            // The !! throws if the core azimuth unit cannot be converted, so a missing unit fails
            // here rather than returning null.
            if (!::_azimuthUnit.isInitialized) {
                _azimuthUnit = AngularUnit.Factory.convertToPublic(coreGeodeticDistanceResult.azimuthUnit)!!
            }
            return _azimuthUnit
        }

    /**
     * The geodetic distance between two points.
     */
    public val distance: Double
        get() = coreGeodeticDistanceResult.distance

    /**
     * The linear unit of the distance.
     */
    public val distanceUnit: LinearUnit
        get() {
            // The !! throws if the core distance unit cannot be converted. Later reads return the
            // cached instance without converting again.
            if (!::_distanceUnit.isInitialized) {
                _distanceUnit = LinearUnit.Factory.convertToPublic(coreGeodeticDistanceResult.distanceUnit)!!
            }
            return _distanceUnit
        }

    /**
     * Factory object for [GeodeticDistanceResult].
     */
    internal object Factory : WrappingFactory<CoreGeodeticDistanceResult, GeodeticDistanceResult>(::GeodeticDistanceResult)
}
