package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.vectortiles.VectorTileCache

/**
 * Has all the outputs produced by ExportVectorTilesTask.
 */
public class ExportVectorTilesResult(
    internal val coreExportVectorTilesResult: CoreExportVectorTilesResult
) {

    /**
     * Unlike the job and the parameters, this class takes no addToCache flag and never registers
     * itself with its factory.
     */
    internal object Factory :
        WrappingFactory<CoreExportVectorTilesResult, ExportVectorTilesResult>(
            ::ExportVectorTilesResult
        )
    private var _vectorTileCache: VectorTileCache? = null
    private var _itemResourceCache: ItemResourceCache? = null

    /**
     * The vector tile cache is the vector basemap that was yielded by the export operation.
     */
    public val vectorTileCache: VectorTileCache?
        get() {
            // A non-null cache is stored after the first read and then reused. A null one is
            // converted again on each access.
            return _vectorTileCache ?: VectorTileCache.Factory.convertToPublic(
                coreExportVectorTilesResult.vectorTileCache
            ).also { _vectorTileCache = it }
        }

    /**
     * The item resource cache file to be used with the vector tile cache when working offline.
     * Contains the default symbology for the vector basemap that was yielded by the export operation.
     */
    public val itemResourceCache: ItemResourceCache?
        get() {
            // Same rule as vectorTileCache: only a non-null result is kept.
            return _itemResourceCache ?: ItemResourceCache.Factory.convertToPublic(
                coreExportVectorTilesResult.itemResourceCache
            ).also { _itemResourceCache = it }
        }
}
