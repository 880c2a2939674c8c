package com.sytenix.location

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreIndoorsLocationDataSourceConfiguration
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Contains the configuration properties for the location data source.
 */
public class IndoorsLocationDataSourceConfiguration internal constructor(
    internal val coreIndoorsLocationDataSourceConfiguration: CoreIndoorsLocationDataSourceConfiguration,
    addToCache: Boolean
) {

    /**
     * Creates a fresh core configuration and registers this wrapper in the factory cache.
     * Converting that core object later returns this same instance.
     */
    public constructor() : this(CoreIndoorsLocationDataSourceConfiguration(), true)

    /**
     * Filled on the first read of pathSnappingUnit or on set. The getter's !! throws if the core
     * unit converts to null.
     */
    private var _pathSnappingUnit: LinearUnit? = null

    /**
     * Runs once per wrapper. Wrappers created with addToCache false are never registered here.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIndoorsLocationDataSourceConfiguration, this)
        }
    }

    /**
     * Enable/disable information messages related to detected positioning signals in the area.
     */
    public var areInfoMessagesEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled = value }

    /**
     * Enable/disable the use of GNSS signals.
     */
    public var isGnssEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isGNSSEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isGNSSEnabled = value }

    /**
     * Enable/disable the use of IPS area snapping.
     */
    public var isIpsAreaSnappingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isIPSAreaSnappingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isIPSAreaSnappingEnabled = value }

    /**
     * Enable/disable motion smoothing.
     */
    public var isMotionSmoothingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isMotionSmoothingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isMotionSmoothingEnabled = value }

    /**
     * Enable/disable path snapping. The units and distance required to snap are defined by
     * setting [pathSnappingUnit] and [pathSnappingDistance].
     */
    public var isPathSnappingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isPathSnappingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isPathSnappingEnabled = value }

    /**
     * Get or set whether stationary smoothing is enabled or not.
     */
    internal var isStationarySmoothingEnabled: Boolean
        get() = coreIndoorsLocationDataSourceConfiguration.isStationarySmoothingEnabled
        set(value) { coreIndoorsLocationDataSourceConfiguration.isStationarySmoothingEnabled = value }

    /**
     * Distance that can be traversed in the defined units to define the maximum distance snappable
     * from a path location.
     *
     * @see isPathSnappingEnabled
     */
    public var pathSnappingDistance: Double
        get() = coreIndoorsLocationDataSourceConfiguration.pathSnappingDistance
        set(value) { coreIndoorsLocationDataSourceConfiguration.pathSnappingDistance = value }

    /**
     * The unit used to define how close the device needs to be to a defined path before snapping
     * to the nearest location on the path.
     */
    public var pathSnappingUnit: LinearUnit
        get() = _pathSnappingUnit ?: (LinearUnit.Factory.convertToPublic(
            coreIndoorsLocationDataSourceConfiguration.pathSnappingUnit
        )!!).also { _pathSnappingUnit = it }
        set(value) {
            // The cache is set first, so reads return the exact LinearUnit passed in rather than a
            // reconverted copy.
            _pathSnappingUnit = value
            coreIndoorsLocationDataSourceConfiguration.pathSnappingUnit = value.coreLinearUnit
        }

    /**
     * Returns a copy of the configuration.
     */
    public fun clone(): IndoorsLocationDataSourceConfiguration =
        Factory.convertToPublic(coreIndoorsLocationDataSourceConfiguration.clone())!!

    /**
     * Factory.cache is called from init, so wrappers made through the public constructor are
     * registered here against their core object.
     */
    internal object Factory : WrapperCachingFactory<CoreIndoorsLocationDataSourceConfiguration, IndoorsLocationDataSourceConfiguration>(
        ::IndoorsLocationDataSourceConfiguration
    )
}
