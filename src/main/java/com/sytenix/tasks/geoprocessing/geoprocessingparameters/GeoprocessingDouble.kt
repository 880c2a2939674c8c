/*
 * Wraps a core double parameter. The value property forwards each read and write to the core
 * object, with no copy kept on the Kotlin side.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.wrapping.WrappingFactory

public class GeoprocessingDouble internal constructor(internal val coreGeoprocessingDouble:
                                                      CoreGeoprocessingDouble) : GeoprocessingParameter(coreGeoprocessingDouble) {

    public var value: Double
        get() = coreGeoprocessingDouble.value
        set(value) {
            coreGeoprocessingDouble.value = value
        }

    public constructor() : this(CoreGeoprocessingDouble()){}

    public constructor(value: Double) : this(CoreGeoprocessingDouble(value)){}

    /**
     * Builds a public wrapper from an existing core double through the internal constructor.
     */
    internal object Factory: WrappingFactory<CoreGeoprocessingDouble, GeoprocessingDouble>({ GeoprocessingDouble(it)})
}
