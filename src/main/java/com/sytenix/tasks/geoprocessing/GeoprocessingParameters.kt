package com.sytenix.tasks.geoprocessing

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
 * Defines the parameters of the execution of a geoprocessing task.
 */
public class GeoprocessingParameters(

    /**
     * The underlying Core Object.
     */
    internal val coreGeoprocessingParameters: CoreGeoprocessingParameters

) {

    /**
     * A WrappingFactory that handles the wrapping of CoreGeoprocessingParameters objects.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingParameters, GeoprocessingParameters>(
        ::GeoprocessingParameters
    )

    /**
     * Creates a GeoprocessingParameters object with the specified execution type.
     *
     * @param geoprocessingExecutionType The GeoprocessingExecutionType for this task, determines if
     * the task will be run asynchronously or synchronously.
     */
    public constructor(geoprocessingExecutionType: GeoprocessingExecutionType) : this(
        CoreGeoprocessingParameters(geoprocessingExecutionType.coreGeoprocessingExecutionType)
    )

    /**
     * The type of execution (asynchronous or synchronous) of the geoprocessing task.
     */
    public val executionType: GeoprocessingExecutionType
        get() = GeoprocessingExecutionType.Factory.convertToPublic(coreGeoprocessingParameters.executionType)

    /**
     * Declared as the mutable implementation although exposed as a read-only Map. It is created
     * once, so every read of inputs returns the same instance.
     */
    private lateinit var _inputs: MutableDictionaryImpl<String, GeoprocessingParameter>

    /**
     * The key/value pairs of the input parameters of the geoprocessing task's execution.
     */
    public val inputs: Map<String, GeoprocessingParameter>
        get() {
            // Wrapped on first access only. Later reads return the cached map rather than reading
            // the core inputs again.
            if (!::_inputs.isInitialized) {
                _inputs = coreGeoprocessingParameters.inputs.convertToPublic()
            }
            return _inputs
        }

    /**
     * Null means either not read yet or set to null. In both cases the getter converts the core
     * value again.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference to use for all output geometries.
     */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGeoprocessingParameters.outputSpatialReference)
                .also { _outputSpatialReference = it }
        set(value) {
            // The cache and the core object are updated together so the getter and the core agree.
            // Assigning null clears the cache, so the next read converts whatever the core object
            // then holds.
            _outputSpatialReference = value
            coreGeoprocessingParameters.outputSpatialReference = value?.coreSpatialReference
        }

    private var _processSpatialReference: SpatialReference? = null

    /**
     * The spatial reference to use for processing and analysis.
     */
    public var processSpatialReference: SpatialReference?
        get() = _processSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGeoprocessingParameters.processSpatialReference)
                .also { _processSpatialReference = it }
        set(value) {
            // Same rule as outputSpatialReference: cache and core are set together, and null
            // forces the next read to convert from the core.
            _processSpatialReference = value
            coreGeoprocessingParameters.processSpatialReference = value?.coreSpatialReference
        }

    /**
     * Determines whether measures will be returned if output geometries have them.
     */
    public var returnM: Boolean
        get() = coreGeoprocessingParameters.returnM
        set(value) {
            // returnM and returnZ keep no local copy. Reads and writes go straight to the core
            // object.
            coreGeoprocessingParameters.returnM = value
        }

    /**
     * Determines whether z-values will be returned if output geometries have them.
     */
    public var returnZ: Boolean
        get() = coreGeoprocessingParameters.returnZ
        set(value) {
            coreGeoprocessingParameters.returnZ = value
        }
}

/**
 * Extension property for getting the [CoreElement] for the [GeoprocessingParameters].
 */
internal val GeoprocessingParameters.coreElementForGeoprocessingParameters: CoreElement
    get() = CoreElement.fromGeoprocessingParameters(coreGeoprocessingParameters)
