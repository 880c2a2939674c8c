package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingString
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A string input parameter for [GeoprocessingTask].
 */
public class GeoprocessingString internal constructor(
    internal val coreGeoprocessingString: CoreGeoprocessingString
) : GeoprocessingParameter(coreGeoprocessingString) {

    /**
     * The string value of the parameter.
     */
    public var value: String
        get() = coreGeoprocessingString.value
        set(value) {
            // Written straight through to the core object; the wrapper keeps no separate copy of
            // the value.
            coreGeoprocessingString.value = value
        }

    /**
     * Creates a GeoprocessingString.
     */
    public constructor() : this(CoreGeoprocessingString())

    /**
     * Creates a GeoprocessingString with a [value].
     */
    public constructor(value: String) : this(CoreGeoprocessingString(value))

    /**
     * Builds a wrapper around a core string that already exists, through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingString, GeoprocessingString>(
        ::GeoprocessingString
    )
}
