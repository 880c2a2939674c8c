/*
 * Wraps a core boolean parameter so Kotlin callers read and write its value through a property.
 * Nothing is kept on the Kotlin side, so each get and set goes straight to the core object.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.wrapping.WrappingFactory

public class GeoprocessingBoolean internal constructor(internal val coreGeoprocessingBoolean:
                                                       CoreGeoprocessingBoolean) : GeoprocessingParameter(coreGeoprocessingBoolean) {

    public var value: Boolean
        get() = coreGeoprocessingBoolean.value
        set(value) {
            coreGeoprocessingBoolean.value = value
        }

    public constructor() : this(CoreGeoprocessingBoolean()){}

    public constructor(value: Boolean) : this(CoreGeoprocessingBoolean(value)){}

    /**
     * Builds a public wrapper from an existing core boolean through the internal constructor.
     */
    internal object Factory: WrappingFactory<CoreGeoprocessingBoolean, GeoprocessingBoolean>({ GeoprocessingBoolean(it)})
}
