package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.arcgisservices.ServiceVersionInfo
import com.sytenix.arcgisservices.ServiceVersionParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceGeodatabase
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * The ServiceGeodatabase object is used to manage a feature service defined by a url or a portal item.
 */
public class ServiceGeodatabase internal constructor(
    internal val coreServiceGeodatabase: CoreServiceGeodatabase,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreServiceGeodatabase) {
    /**
     * Public constructors pass true, so each new wrapper is stored in Factory's cache under its
     * core object. Other construction paths can skip registration by passing false.
     */
    init {
        if (addToCache) {
            Factory.cache(coreServiceGeodatabase, this)
        }
    }

    /**
     * Flow that provides the tables connected to the service geodatabase.
     */
    private var _connectedTables: StateFlow<List<ServiceFeatureTable>>? = null
    /**
     * Wraps the core list once and keeps that flow, so later reads return the same StateFlow
     * instance.
     */
    public val connectedTables: StateFlow<List<ServiceFeatureTable>>
        get() = _connectedTables ?: coreServiceGeodatabase.connectedTables.let {
            val flow: StateFlow<List<ServiceFeatureTable>> = ObservableListFlow(it)
            _connectedTables = flow
            flow
        }

    /**
     * The default version name for the feature service.
     */
    public val defaultVersionName: String
        get() = coreServiceGeodatabase.defaultVersionName

    /**
     * The portal item of the service geodatabase, if any.
     */
    private var _portalItem: PortalItem? = null
    /**
     * A null conversion result is not kept, so while there is no portal item the conversion runs
     * again on every read. Only a non-null item is reused.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreServiceGeodatabase.portalItem).let {
            _portalItem = it
            it
        }

    /**
     * ServiceInfo for this feature service, if any.
     */
    private var _serviceInfo: ArcGISFeatureServiceInfo? = null
    /**
     * Same caching rule as portalItem: only a non-null info is stored, and a null one is looked up
     * again on each read.
     */
    public val serviceInfo: ArcGISFeatureServiceInfo?
        get() = _serviceInfo ?: ArcGISFeatureServiceInfo.Factory.convertToPublic(coreServiceGeodatabase.serviceInfo).let {
            _serviceInfo = it
            it
        }

    /**
     * The session type used by the tables managed by this service geodatabase.
     * The constructors set it to transient by default.
     */
    public var sessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreServiceGeodatabase.sessionType)
        set(value) {
            // The value is written straight to the core object and nothing is cached here, so the
            // getter always reads back what the core object holds.
            coreServiceGeodatabase.sessionType = value.coreFeatureServiceSessionType
        }

    /**
     * Returns true if the feature service supports branch versioning.
     */
    public val supportsBranchVersioning: Boolean
        get() = coreServiceGeodatabase.supportsBranchVersioning

    /**
     * The URL for the ServiceGeodatabase.
     */
    public val url: String?
        get() = coreServiceGeodatabase.url

    /**
     * The version name this ServiceGeodatabase is working against.
     */
    public val versionName: String
        get() = coreServiceGeodatabase.versionName

    /**
     * Creates a geodatabase object at the specified url.
     *
     * @param url the url of the service
     * @param versionName name of the version this geodatabase will target
     * @param sessionType to be used
     */
    public constructor(url: String, versionName: String = "", sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient) : this(
        when (versionName.isEmpty()) {
            // versionless feature service
            true -> CoreServiceGeodatabase(url, sessionType.coreFeatureServiceSessionType)
            // version aware feature service
            false -> CoreServiceGeodatabase(url, versionName, sessionType.coreFeatureServiceSessionType)
        },
        true
    )

    /**
     * Creates a service geodatabase with the given portal item.
     *
     * @param portalItem geodatabase's source
     * @param versionName name of the version this geodatabase will target
     * @param sessionType FeatureServiceSessionType
     */
    public constructor(portalItem: PortalItem, versionName: String = "", sessionType: FeatureServiceSessionType = FeatureServiceSessionType.Transient) : this(
        when (versionName.isEmpty()) {
            // versionless feature service
            true -> CoreServiceGeodatabase(portalItem.corePortalItem, sessionType.coreFeatureServiceSessionType)
            // version aware feature service
            false -> CoreServiceGeodatabase(portalItem.corePortalItem, versionName, sessionType.coreFeatureServiceSessionType)
        },
        true
    )

    /**
     * Apply local edits to the feature service tables.
     *
     * @return a List of FeatureTableEditResult objects.
     */
    public suspend fun applyEdits(): Result<List<FeatureTableEditResult>> = kotlin.runCatching {
        // A null task from the conversion throws at !!, and runCatching returns that as a failed
        // Result. The onFailure block rethrows CancellationException, so coroutine cancellation
        // still propagates instead of ending up inside the Result.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.applyEditsAsync())!!.await {
            it.valueAsArray.convertToPublic<FeatureTableEditResult>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Closes this service geodatabase object.
     */
    public suspend fun close(): Result<Unit> = kotlin.runCatching {
        // The awaited value is discarded, and the Unit below makes the lambda match Result<Unit>.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.closeAsync())!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a new version with the given parameters.
     *
     * @param newVersion [ServiceVersionParameters] with information about the new version to be created
     * @return the result of the create operation
     */
    public suspend fun createVersion(newVersion: ServiceVersionParameters): Result<ServiceVersionInfo> = kotlin.runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.createVersionAsync(newVersion.coreServiceVersionParameters))!!.await {
            // If the core result holds no version info, !! throws, and the caller gets a failed
            // Result rather than a null value.
            ServiceVersionInfo.Factory.convertToPublic(it.valueAsServiceVersionInfo)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches all available versions within the ServiceGeodatabase.
     *
     * @return items containing [ServiceVersionInfo]
     */
    public suspend fun fetchVersions(): Result<List<ServiceVersionInfo>> = kotlin.runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.fetchVersionsAsync())!!.await { it.valueAsArray.convertToPublic<ServiceVersionInfo>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Get a table by id where the id is the layer/table index of the service.
     *
     * @param layerId id of the layer to use.
     * @return a ServiceFeatureTable from the service, if any.
     */
    public fun getTable(layerId: Long): ServiceFeatureTable? =
        ServiceFeatureTable.Factory.convertToPublic(coreServiceGeodatabase.getTable(layerId))

    /**
     * Returns true if there are local edits. Use [applyEdits] to push changes to the
     * server or [undoLocalEdits] to discard changes.
     */
    public fun hasLocalEdits(): Boolean = coreServiceGeodatabase.hasLocalEdits()

    /**
     * Switches to the specified version.
     *
     * @param versionName name of the version to switch to
     */
    public suspend fun switchVersion(versionName: String): Result<Unit> = kotlin.runCatching {
        // An empty versionName is passed to the core object as it stands, with no check here.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.switchVersionAsync(versionName))!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Undo all local edits from the feature service tables.
     */
    public suspend fun undoLocalEdits(): Result<Unit> = kotlin.runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreServiceGeodatabase.undoLocalEditsAsync())!!.await()
        Unit
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates wrappers through the primary constructor, passing the core object and the addToCache
     * flag.
     */
    internal object Factory : WrapperCachingFactory<CoreServiceGeodatabase, ServiceGeodatabase>(::ServiceGeodatabase)
}
