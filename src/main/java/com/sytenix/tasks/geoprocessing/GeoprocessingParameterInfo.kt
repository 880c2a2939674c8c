package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingParameterInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameterType

/**
 * The GeoprocessingParameterInfo class contains information about an input or output parameter
 * of a geoprocessing task.
 */
public class GeoprocessingParameterInfo(

    /**
     * The underlying Core Object.
     */
    internal val coreGeoprocessingParameterInfo: CoreGeoprocessingParameterInfo
) {
    
    /**
     * A WrappingFactory that handles the wrapping of CoreGeoprocessingParameterInfo objects.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingParameterInfo, GeoprocessingParameterInfo>(
        ::GeoprocessingParameterInfo
    )

    /**
     * An optional category for the parameter.
     */
    public val category: String
        get() = coreGeoprocessingParameterInfo.category

    /**
     * A list of values for "CHOICE" parameters.
     */
    public val choiceList: List<String>
        get() = coreGeoprocessingParameterInfo.choiceList.convertToPublic()

    /**
     * The data type of the parameter.
     */
    public val dataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(coreGeoprocessingParameterInfo.dataType)

    /**
     * Only the default parameter is cached in this class. Every other property reads the core
     * object on each access and so reflects its current state.
     */
    private var _defaultParameter: GeoprocessingParameter? = null

    /**
     * A GeoprocessingParameter with the default value of the parameter, if any.
     */
    public val defaultParameter: GeoprocessingParameter?
        get() = _defaultParameter ?: run {
            // A non-null result is stored and returned on later reads. A null result, meaning no
            // default, is not cached, so each read converts again. Concurrent first reads may each
            // convert and overwrite the cache.
            GeoprocessingParameter.Factory.convertToPublic(coreGeoprocessingParameterInfo.defaultParameter)
                .also { _defaultParameter = it }
        }

    /**
     * A description of the parameter.
     */
    public val description: String
        get() = coreGeoprocessingParameterInfo.description

    /**
     * The direction of the parameter.
     */
    public val direction: GeoprocessingParameterDirection
        get() = GeoprocessingParameterDirection.Factory.convertToPublic(coreGeoprocessingParameterInfo.direction)

    /**
     * The display name of the parameter.
     */
    public val displayName: String
        get() = coreGeoprocessingParameterInfo.displayName

    /**
     * True if any features sent as input for the parameter require geometry.
     */
    public val featuresRequireGeometry: Boolean
        get() = coreGeoprocessingParameterInfo.featuresRequireGeometry

    /**
     * True if the parameter is required to execute the geoprocessing task.
     */
    public val isRequired: Boolean
        get() = coreGeoprocessingParameterInfo.getIsRequired()

    /**
     * The data type of the values for a "MULTIVALUE" parameter.
     */
    public val multiValueDataType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(coreGeoprocessingParameterInfo.multiValueDataType)

    /**
     * The name of the parameter.
     */
    public val name: String
        get() = coreGeoprocessingParameterInfo.name
}
