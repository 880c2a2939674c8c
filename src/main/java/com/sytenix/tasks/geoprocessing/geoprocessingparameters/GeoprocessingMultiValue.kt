package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeoprocessingMultiValue
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a list of geoprocessing values.
 * # Overview
 * The GeoprocessingMultiValue object is a geoprocessing parameter that represents a
 * list of geoprocessing *values*.
 * In addition to the values, this class also includes a property that
 * indicates the data type of the values that compose this parameter.
 */
public class GeoprocessingMultiValue internal constructor(
    internal val coreGeoprocessingMultiValue: CoreGeoprocessingMultiValue
) : GeoprocessingParameter(coreGeoprocessingMultiValue) {

    /**
     * Creates a GeoprocessingMultiValue with the given
     * [geoprocessingParameterType] and [values].
     */
    public constructor(
        geoprocessingParameterType: GeoprocessingParameterType,
        values: Iterable<GeoprocessingParameter> = emptyList()
    ): this(
        CoreGeoprocessingMultiValue(
            geoprocessingParameterType.coreGeoprocessingParameterType,
            values.createCoreVector(CoreElementType.GEOPROCESSINGPARAMETER)
        )
    )

    /**
     * The data type of the parameter that composes this parameter.
     */
    public val valueParameterType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(
            coreGeoprocessingMultiValue.valueParameterType
        )

    /**
     * The values of the parameter.
     */
    public val values: List<GeoprocessingParameter>
        get() {
            // The list is converted from the core vector on first access and then reused. Repeated
            // calls return the same list instance and do not convert again.
            val valuesImpl = _values ?: coreGeoprocessingMultiValue.values.convertToPublic()
            // This writes back the cached instance when one already exists. It only changes
            // _values on the first access.
            _values = valuesImpl
            return valuesImpl
        }

    /**
     * The internal live-backed property implementation for `values`
     */
    private var _values: MutableListImpl<GeoprocessingParameter>? = null

    /**
     * Wraps an existing core object through the internal constructor. valueParameterType and
     * values are read from that core object, not from copies kept here.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingMultiValue, GeoprocessingMultiValue>(
        ::GeoprocessingMultiValue
    )
}
