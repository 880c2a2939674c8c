package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingLong
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing long.
 * ## Overview
 * The GeoprocessingLong object is a geoprocessing parameter that represents an integer.
 */
public class GeoprocessingLong internal constructor(
    internal val coreGeoprocessingLong: CoreGeoprocessingLong
) : GeoprocessingParameter(coreGeoprocessingLong) {

    /**
     * Creates an empty instance.
     */
    public constructor(): this(CoreGeoprocessingLong())

    /**
     * Creates an instance with the given [value].
     */
    public constructor(value: Int): this(CoreGeoprocessingLong(value))

    /**
     * The value of the geoprocessing long.
     */
    public var value: Int
        get() = coreGeoprocessingLong.value
        set(value) { coreGeoprocessingLong.value = value }


    /**
     * Wraps an existing core object through the internal constructor. The wrapper holds that core
     * object, and reads and writes of value go straight to it.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingLong, GeoprocessingLong>(
        ::GeoprocessingLong
    )
}
