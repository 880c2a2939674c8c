package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * The result of generating an offline map.
 *
 * The [coreGenerateOfflineMapResult] property hosts an instance of the [CoreGenerateOfflineMapResult].
 */
public class GenerateOfflineMapResult internal constructor(
    internal val coreGenerateOfflineMapResult: CoreGenerateOfflineMapResult
) {
    /**
     * A flag that is `true` if errors occurred during the offline map generation,
     * such as a layer or table failing to generate.
     * In this case, the [layerErrors] and [tableErrors] collections contain details about each
     * layer or table that failed to generate, respectively.
     */
    public val hasErrors: Boolean
        get() = coreGenerateOfflineMapResult.hasErrors

    /**
     * A collection of Layer errors keyed by the layer object. This collection is empty
     * if no layer encountered an error.
     * Note: Even if no Layers have errors, the result may still have
     * FeatureTable errors returned in [tableErrors].
     */
    public val layerErrors: Map<Layer, @JvmSuppressWildcards Throwable>
        get() = _layerErrors ?: coreGenerateOfflineMapResult.layerErrors.convertToPublic<Layer, Throwable>().also {
            _layerErrors = it
        }

    /**
     * Cache for layerErrors. It stays null until the first read, and later reads return this same
     * map without converting the core dictionary again.
     */
    private var _layerErrors: MutableDictionaryImpl<Layer, Throwable>? = null

    /**
     * The mobile map package produced by the task.
     */
    public val mobileMapPackage: MobileMapPackage
        get() = _mobileMapPackage ?: MobileMapPackage.Factory.convertToPublic(
            coreGenerateOfflineMapResult.mobileMapPackage
        )!!.also { _mobileMapPackage = it }

    /**
     * Filled on the first read of mobileMapPackage. Because of the `!!`, that read throws
     * NullPointerException if the conversion yields null, and nothing is cached.
     */
    private var _mobileMapPackage: MobileMapPackage? = null

    /**
     * The resulting offline map.
     */
    public val offlineMap: ArcGISMap
        get() = _offlineMap ?: ArcGISMap.Factory.convertToPublic(
            coreGenerateOfflineMapResult.offlineMap
        )!!.also { _offlineMap = it }

    /**
     * Same first-read caching as the mobile map package, and the same NullPointerException if the
     * offline map converts to null.
     */
    private var _offlineMap: ArcGISMap? = null

    /**
     * A collection of FeatureTable errors keyed by the table object.
     * This collection is empty if no table encountered an error.
     * Note: Even if no FeatureTables have errors, the result
     * may still have Layer errors returned in [layerErrors].
     */
    public val tableErrors: Map<FeatureTable, @JvmSuppressWildcards Throwable>
        get() = _tableErrors ?: coreGenerateOfflineMapResult.tableErrors.convertToPublic<FeatureTable, Throwable>().also {
            _tableErrors = it
        }

    /**
     * Stored as the mutable implementation but exposed only as a read-only Map. It is converted
     * once on first read.
     */
    private var _tableErrors: MutableDictionaryImpl<FeatureTable, Throwable>? = null

    /**
     * The constructor reference lets the shared wrapping factory build a result from a core
     * result.
     */
    internal object Factory : WrappingFactory<CoreGenerateOfflineMapResult, GenerateOfflineMapResult>(
        ::GenerateOfflineMapResult
    )
}
