package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter

/**
 * Holds the outputs and the map image layer of a geoprocessing result.
 */
public class GeoprocessingResult(
    internal val coreGeoprocessingResult: CoreGeoprocessingResult,
) {

    /**
     * Cached after the first read. A null layer is not cached, so the core value is converted
     * again on each read until it is non-null.
     */
    private var _mapImageLayer: ArcGISMapImageLayer? = null

    /**
     * Exposed to callers only as a read-only Map through outputs.
     */
    private lateinit var _outputs: MutableDictionaryImpl<String, GeoprocessingParameter>

    /**
     * When a geoprocessing task executes rasters in an ImageServer service, the corresponding
     * output will be returned as a cached ArcGISMapImageLayer instance. The result of the
     * ArcGISMapImageLayer will preserve the output raster function chain so that it can be
     * applied in a ArcGISMapImageLayer to renderer overrides and histogram stretch functions.
     */
    public val mapImageLayer: ArcGISMapImageLayer?
        get() = _mapImageLayer ?: run {
            ArcGISMapImageLayer.Factory.convertToPublic(coreGeoprocessingResult.mapImageLayer)
                .also { _mapImageLayer = it }
        }

    /**
     * The output parameters as a map that uses the parameter names as the keys.
     */
    public val outputs: Map<String, GeoprocessingParameter>
        get() {
            // Converted once on the first read. Later reads return the same map instance rather
            // than rebuilding it from the core result.
            if (::_outputs.isInitialized) return _outputs
            _outputs = coreGeoprocessingResult.getOutputs().convertToPublic()
            return _outputs
        }

    /**
     * Instance to allow for functionality related to wrapping [GeoprocessingResult].
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingResult, GeoprocessingResult>(::GeoprocessingResult)
}
