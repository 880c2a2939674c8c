/*
 * Exposes the outcome of a preplanned offline map download as read-only views over a
 * CoreDownloadPreplannedOfflineMapResult. hasErrors is read straight from the core on each access.
 * The two error maps, the mobile map package and the offline map are converted on first read and
 * kept in private fields, so later reads return the same objects.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

public class DownloadPreplannedOfflineMapResult internal constructor(
    coreDownloadPreplannedOfflineMapResult: CoreDownloadPreplannedOfflineMapResult
) {

    internal val coreDownloadPreplannedOfflineMapResult = coreDownloadPreplannedOfflineMapResult

    public val hasErrors: Boolean get() = coreDownloadPreplannedOfflineMapResult.hasErrors

    private var _layerErrors: Map<Layer, Throwable>? = null

    public val layerErrors: Map<Layer, Throwable>
        get() = _layerErrors ?: coreDownloadPreplannedOfflineMapResult.layerErrors.convertToPublic<Layer, Throwable>().also {
            _layerErrors = it
        }

    private var _mobileMapPackage: MobileMapPackage? = null

    /**
     * If the conversion yields null, the !! throws a NullPointerException, and nothing is cached.
     */
    public val mobileMapPackage: MobileMapPackage
        get() = _mobileMapPackage ?: MobileMapPackage.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.mobileMapPackage)!!.also {
            _mobileMapPackage = it
        }

    private var _offlineMap: ArcGISMap? = null

    public val offlineMap: ArcGISMap
        get() = _offlineMap ?: ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.offlineMap)!!.also {
            _offlineMap = it
        }

    private var _tableErrors: Map<FeatureTable, Throwable>? = null

    public val tableErrors: Map<FeatureTable, Throwable>
        get() = _tableErrors ?: coreDownloadPreplannedOfflineMapResult.tableErrors.convertToPublic<FeatureTable, Throwable>().also {
            _tableErrors = it
        }

    internal object Factory : WrappingFactory<
        CoreDownloadPreplannedOfflineMapResult, DownloadPreplannedOfflineMapResult>(
        ::DownloadPreplannedOfflineMapResult
    )
}
