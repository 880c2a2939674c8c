/*
 * Wraps a core date parameter and exposes its value as a java.time.Instant. The Instant is cached
 * in _value. The first read converts the core date-time and keeps it, and later reads return the
 * cache without going to the core. A set updates both the cache and the core.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

public class GeoprocessingDate internal constructor(internal val coreGeoprocessingDate:
                                                    CoreGeoprocessingDate) : GeoprocessingParameter(coreGeoprocessingDate) {
    private var _value: Instant? = null
    public var value: Instant
        get() {
            // Once the cache is filled, changes made to the core date by other means are not seen
            // here.
            _value?.let {
                return it
            }
            val dateValue = coreGeoprocessingDate.value.instant
            _value = dateValue
            return dateValue
        }
        set(value) {
            _value = value
            coreGeoprocessingDate.value = value.coreDateTime
        }

    public constructor() : this(CoreGeoprocessingDate()){}

    /**
     * Seeding the cache means the first read returns this Instant without converting the core
     * value back.
     */
    public constructor(value: Instant) : this(CoreGeoprocessingDate(value.coreDateTime)){
        _value = value
    }

    internal object Factory: WrappingFactory<CoreGeoprocessingDate, GeoprocessingDate>({ GeoprocessingDate(it)})
}
