package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameterOverrides
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.tilecache.ExportTileCacheParameters

/**
 * The override parameters for the GenerateOfflineMapJob.
 */
public class GenerateOfflineMapParameterOverrides internal constructor  (internal val coreGenerateOfflineMapParameterOverrides: CoreGenerateOfflineMapParameterOverrides) {
    /**
     * Key-value based parameters for exporting tile cache layers.
     */
    public val exportTileCacheParameters: Map<OfflineMapParametersKey, ExportTileCacheParameters> by lazy {
        // The core map is converted on first read, and lazy returns that same instance on every
        // later read. The default lazy mode is synchronized, so concurrent first reads still
        // convert only once.
        coreGenerateOfflineMapParameterOverrides.exportTileCacheParameters.convertToPublic()
    }

    /**
     * Key-value based parameters for exporting vector tile layers.
     */
    public val exportVectorTilesParameters: Map<OfflineMapParametersKey, ExportVectorTilesParameters> by lazy {
        // This follows the same convert-once rule as exportTileCacheParameters.
        coreGenerateOfflineMapParameterOverrides.exportVectorTilesParameters.convertToPublic()
    }

    /**
     * Key-value based parameters for generating geodatabases.
     */
    public val generateGeodatabaseParameters: Map<OfflineMapParametersKey, GenerateGeodatabaseParameters>
        by lazy { coreGenerateOfflineMapParameterOverrides.generateGeodatabaseParameters.convertToPublic()
    }

    /**
     * The layers that stay online.
     */
    public val onlineLayers: List<Layer> by lazy {
         // The list is built on first access, and later reads reuse it.
         coreGenerateOfflineMapParameterOverrides.onlineLayers.convertToPublic()
    }

    /**
     * The non-layer tables that stay online.
     */
    public val onlineTables: List<ServiceFeatureTable> by lazy {
        // This follows the same convert-once rule as onlineLayers.
        coreGenerateOfflineMapParameterOverrides.onlineTables.convertToPublic()
    }

    /**
     * Factory for creating instances of type [GenerateOfflineMapParameterOverrides].
     */
    internal object Factory : WrappingFactory<
            CoreGenerateOfflineMapParameterOverrides,
            GenerateOfflineMapParameterOverrides>(
        ::GenerateOfflineMapParameterOverrides
    )
}
