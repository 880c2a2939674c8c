package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapParametersType

/**
 * Represents a type of [offline map parameter][OfflineMapParameters]. This type is specified
 * when creating a custom [OfflineMapParametersKey], which associates a set of custom
 * parameters with a layer using that layer's [OfflineMapParametersKey].
 */
public sealed class OfflineMapParametersType(
    internal val coreOfflineMapParametersType: CoreOfflineMapParametersType,
) {
    /**
     * The type of [OfflineMapParametersKey] that will be used to override [EsriOfflineMapParameters]
     * when exporting tile cache files.
     */
    public object ExportTileCache : OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTTILECACHE)

    /**
     * The type of [OfflineMapParametersKey] that will be used to override [EsriOfflineMapParameters]
     * when exporting vector tile package files.
     */
    public object ExportVectorTiles : OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTVECTORTILES)

    /**
     * The type of [OfflineMapParametersKey] that will be used to override [EsriOfflineMapParameters]
     * when generating geodatabase files.
     */
    public object GenerateGeodatabase : OfflineMapParametersType(CoreOfflineMapParametersType.GENERATEGEODATABASE)

    /**
     * Represents an unknown unsupported type of [OfflineMapParametersKey].
     */
    public object Unknown : OfflineMapParametersType(CoreOfflineMapParametersType.UNKNOWN)

    internal object Factory {
        /**
         * Maps each core value to its singleton object. UNKNOWN has its own object, so only a core
         * value with no branch here throws IllegalArgumentException. A core value added without a
         * branch makes conversion fail at runtime.
         */
        fun convertToPublic(coreOfflineMapParametersType: CoreOfflineMapParametersType): OfflineMapParametersType {
            return when (coreOfflineMapParametersType) {
                CoreOfflineMapParametersType.UNKNOWN -> Unknown
                CoreOfflineMapParametersType.GENERATEGEODATABASE -> GenerateGeodatabase
                CoreOfflineMapParametersType.EXPORTVECTORTILES -> ExportVectorTiles
                CoreOfflineMapParametersType.EXPORTTILECACHE -> ExportTileCache
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreOfflineMapParametersType enum value to public type."
                )
            }
        }
    }
}
