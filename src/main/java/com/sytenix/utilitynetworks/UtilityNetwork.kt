package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNetwork
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.geoprocessing.GeoprocessingExecutionType
import com.sytenix.tasks.utilitynetworks.UtilityNetworkValidationJob
import java.util.concurrent.CancellationException

/**
 * A UtilityNetwork is the entry point for performing topology authoring tasks and utility network
 * analysis tasks.
 * It exposes utility network traces, topology validation, and utility network system query
 * APIs, as well as the object model of utility network definitions such as domain networks,
 * network sources, and asset groups.
 *
 * A ServiceGeodatabase must be loaded before creating a new UtilityNetwork object.
 * ```
 * // create a new utility network with a service geodatabase
 * val utilityNetwork = UtilityNetwork(serviceGeodatabase)
 * // load the utility network
 * utilityNetwork.load()
 * ```
 */
public class UtilityNetwork internal constructor(
    /**
     * The Core UtilityNetwork.
     */
    internal val coreUtilityNetwork: CoreUtilityNetwork,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreUtilityNetwork) {

    /**
     * When addToCache is true, this wrapper is registered against its core object, so later
     * conversions of that same core object through Factory return this instance rather than a new
     * wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityNetwork, this)
        }
    }

    /**
     * Creates a UtilityNetwork, using a ServiceGeodatabase which must be loaded
     * before creating the utility network. The UtilityNetwork will not load the provided
     * ServiceGeodatabase. That operation is the responsibility of the caller.
     */
    public constructor(serviceGeodatabase: ServiceGeodatabase) : this(
        CoreUtilityNetwork(serviceGeodatabase.coreServiceGeodatabase),
        true
    ) {
        // This runs after the primary constructor, so the serviceGeodatabase getter returns the
        // caller's own instance instead of wrapping the core one again.
        _serviceGeodatabase = serviceGeodatabase
    }

    /**
     * Creates a UtilityNetwork from a URI.
     */
    @Deprecated("since 200.8.0.", ReplaceWith("UtilityNetwork(ServiceGeodatabase)"))
    public constructor(uri: String) : this(CoreUtilityNetwork(uri), true)

    /**
     * Creates a UtilityNetwork from a URI and an ArcGISMap.
     *
     * @param uri the utility network URI
     * @param map the arcGISMap that holds the utility network
     */
    @Deprecated("since 200.8.0.", ReplaceWith("UtilityNetwork(ServiceGeodatabase)"))
    public constructor(uri: String, map: ArcGISMap) : this(CoreUtilityNetwork(uri, map.coreMap), true)

    /**
     * Defines the utility network description.
     */
    private var _definition: UtilityNetworkDefinition? = null
    /**
     * The converted wrapper is kept after the first access. A null result is not kept, because the
     * elvis treats it as unset, so the core definition is read again on each access until it is
     * non-null.
     */
    public val definition: UtilityNetworkDefinition?
        get() = _definition ?: UtilityNetworkDefinition.Factory.convertToPublic(coreUtilityNetwork.definition).also {
            _definition = it
        }

    /**
     * Allows access to the utility network's `f_<DATASETNAME>` table.
     */
    private var _dirtyAreaTable: ArcGISFeatureTable? = null
    /**
     * The table wrapper is kept after the first non-null conversion. While the core table is null,
     * every access asks the core again.
     */
    public val dirtyAreaTable: ArcGISFeatureTable?
        get() = _dirtyAreaTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetwork.dirtyAreaTable).also {
            _dirtyAreaTable = it
        }

    /**
     * The Geodatabase object from which geometry and attribute edits are made.
     */
    private var _geodatabase: Geodatabase? = null
    /**
     * This follows the same rule as definition: only a non-null wrapper is kept, so a null
     * geodatabase is fetched again on the next access.
     */
    public val geodatabase: Geodatabase?
        get() = _geodatabase ?: Geodatabase.Factory.convertToPublic(coreUtilityNetwork.geodatabase).also {
            _geodatabase = it
        }

    /**
     * The name of this utility network.
     */
    public val name: String
        get() = coreUtilityNetwork.name

    /**
     * The ServiceGeodatabase containing the utility network data.
     */
    private var _serviceGeodatabase: ServiceGeodatabase? = null
    /**
     * This is preset by the ServiceGeodatabase constructor. For the URI constructors it is
     * converted from the core object on first use and kept once it is non-null.
     */
    public val serviceGeodatabase: ServiceGeodatabase?
        get() = _serviceGeodatabase
            ?: ServiceGeodatabase.Factory.convertToPublic(coreUtilityNetwork.serviceGeodatabase).also {
                _serviceGeodatabase = it
            }

    /**
     * The utility network service URL.
     */
    public val uri: String?
        get() = coreUtilityNetwork.uri

    /**
     * Adds an association to the network.
     * This operation is asynchronous.
     *
     * @param association the utility association to add.
     */
    public suspend fun addAssociation(association: UtilityAssociation): Result<Unit> = runCatching {
        // The !! treats a missing core task as an error. The resulting exception is caught by
        // runCatching and returned as a failed Result. The onFailure rethrow is there because
        // runCatching also catches CancellationException; throwing it again lets coroutine
        // cancellation propagate instead of showing up as an ordinary failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.addAssociationAsync(association.coreUtilityAssociation)
        )!!.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns true if an association can be added to the network.
     * This operation is asynchronous.
     *
     * @param association an association from the utility network
     */
    public suspend fun canAddAssociation(association: UtilityAssociation): Result<Boolean> = runCatching {
        // The core task yields a generic element. The await mapper reads it as a Boolean, so the
        // Result holds true or false only when the task succeeds.
        CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.canAddAssociation(association.coreUtilityAssociation)
        )!!.await { coreElement -> coreElement.valueAsBool }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns true if an association can be added to the network.
     * This operation is asynchronous.
     *
     * @param associationType the association's type.
     * @param fromElement the association's from element.
     * @param toElement the association's to element.
     */
    public suspend fun canAddAssociation(
        associationType: UtilityAssociationType,
        fromElement: UtilityElement,
        toElement: UtilityElement
    ): Result<Boolean> = runCatching {
        // This overload checks a prospective association from its type and two elements, so no
        // UtilityAssociation has to be built first.
        CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.canAddAssociationTypeAndElements(
                associationType.coreUtilityAssociationType,
                fromElement.coreUtilityElement, toElement.coreUtilityElement
            )
        )!!.await { coreElement -> coreElement.valueAsBool }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     *  Determines whether the utility network allows the deletion of associations. Some utility
     *  networks only allow associations to be deleted if they are no longer anchoring features.
     */
    public fun canDeleteAssociations(): Boolean = coreUtilityNetwork.canDeleteAssociations()

    /**
     * Deletes an association from the network. Most associations are not deletable directly, but are
     * instead automatically deleted when their anchoring features or objects are deleted.
     *
     * This operation is asynchronous.
     *
     * @param association the utility association to delete.
     */
    public suspend fun deleteAssociation(association: UtilityAssociation): Result<Unit> = runCatching {
        // Any rejection from the core, such as an association that may not be deleted, comes back
        // as a failed Result rather than a thrown exception.
        CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.deleteAssociationAsync(association.coreUtilityAssociation)
        )!!.await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes associations from the network. Most associations are not deletable directly, but are
     * instead automatically deleted when their anchoring features or objects are deleted.
     *
     * This operation is asynchronous.
     *
     * @param associations A collection of utility associations to delete.
     */
    public suspend fun deleteAssociations(associations: Iterable<UtilityAssociation>): Result<Unit> =
        runCatching {
            // The vector is typed as UTILITYASSOCIATION, so its element type has to match the
            // Iterable's contents for the core call to accept it.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.deleteAssociationsAsync(
                    associations.createCoreVector(CoreElementType.UTILITYASSOCIATION)
                )
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the features corresponding to the given utility elements.
     *
     * @param elements the utility elements to get the features for
     */
    public suspend fun getFeaturesForElements(elements: Iterable<UtilityElement>): Result<List<ArcGISFeature>> =
        runCatching {
            // The core returns an array element, which is converted into a List of feature
            // wrappers. The order and size come from the core result, not from the input.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.getFeaturesForElements(elements.createCoreVector(CoreElementType.UTILITYELEMENT))
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<ArcGISFeature>() }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the current state of this utility network.
     */
    public suspend fun getState(): Result<UtilityNetworkState> = runCatching {
        // The !! inside the mapper turns a null state from the core into a failed Result instead
        // of a null value.
        CoreTaskWrapper.Factory.convertToPublic(coreUtilityNetwork.stateAsync)!!.await { coreElement ->
            UtilityNetworkState.Factory.convertToPublic(coreElement.valueAsUtilityNetworkState)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the named trace configurations for this utility network.
     *
     * Using the queryParameters parameter, if queryParameters is not null,
     * filters the results to only those that intersect the queryParameters.Extent,
     * that have a query level superior or equal to queryParameters.NamedTraceConfigurationCapabilityLevel,
     * and that have terminal configurations that can be traversed from each starting point to the other.
     *
     * @param queryParameters A UtilityNamedTraceConfigurationQueryParameters to limit the returned values.
     */
    public suspend fun queryNamedTraceConfigurations(
        queryParameters: UtilityNamedTraceConfigurationQueryParameters? = null
    ): Result<List<UtilityNamedTraceConfiguration>> = runCatching {
        // A null queryParameters passes null to the core, which per the KDoc applies no filtering
        // and returns every named trace configuration.
        CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.queryNamedTraceConfigurations(
                queryParameters?.coreUtilityNamedTraceConfigurationQueryParameters
            )
        )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<UtilityNamedTraceConfiguration>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Runs a trace specified with the input parameters.
     * Each trace is performed on a single trace type with parameters provided
     * to configure the trace. Upstream and downstream traversability can be
     * controlled with network element filter settings. Various options can
     * be used to customize the selection of network elements that will be
     * traversed. Upon successful completion of a trace, a list of
     * UtilityTraceResult objects will be returned.
     *
     * @param traceParameters a collection of traceParameters to configure the trace
     */
    public suspend fun trace(traceParameters: UtilityTraceParameters): Result<List<UtilityTraceResult>> =
        runCatching {
            // The trace runs in the core. Each UtilityTraceResult in the array is wrapped, and the
            // list is returned in core order.
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.trace(traceParameters.coreUtilityTraceParameters)
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<UtilityTraceResult>() }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a job to validate the network topology within the specified extent.
     * The UtilityNetworkValidationJob can be executed on either the local device or the service
     * as specified by the executionType parameter.
     *
     * @param extent an area of interest to check the topology for
     * @param executionType the type of execution to specify how to execute
     * the job, defaults to SynchronousExecute
     *
     * @return a UtilityNetworkValidationJob instance.
     */
    public fun validateNetworkTopology(
        extent: Envelope,
        executionType: GeoprocessingExecutionType = GeoprocessingExecutionType.SynchronousExecute
    ): UtilityNetworkValidationJob = UtilityNetworkValidationJob.Factory.convertToPublic(
        coreUtilityNetwork.validateNetworkTopologyWithExecutionType(
            extent.coreEnvelope, executionType.coreGeoprocessingExecutionType
        )
    )!!

    /**
     * Creates a utility element object.
     *
     * @param arcGISFeature An ArcGISFeature object that the UtilityElement is constructed from.
     * The ArcGISFeature object must hold a feature table that is in the utility network dataset.
     *
     * @param terminal A UtilityTerminal object, must only be defined when
     * the ArcGISFeature object has an associated asset group for a junction edge feature.
     *
     * @returns a new UtilityElement or null if the element cannot be created.
     */
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    public fun createElementOrNull(
        arcGISFeature: ArcGISFeature,
        terminal: UtilityTerminal? = null
    ): UtilityElement? = try {
        // A non-null terminal selects the terminal-aware core call. Because !! throws rather than
        // producing null, the elvis fallback runs only when terminal is null.
        terminal?.let {
            // The !! failure here is caught below, so a core call that returns no element also
            // yields null.
            UtilityElement.Factory.convertToPublic(
                coreUtilityNetwork.createElementWithArcGISFeatureAndTerminal(
                    arcGISFeature.coreArcGISFeature,
                    it.coreUtilityTerminal
                )
            )!!
        } ?: UtilityElement.Factory.convertToPublic(
            coreUtilityNetwork.createElementWithArcGISFeature(arcGISFeature.coreArcGISFeature)
        )!!
    } catch (e: Throwable) {
        // Any failure while creating the element yields null.
        null
    }

    /**
     * Creates a utility element object.
     * Returns 'null' if the element cannot be created.
     *
     * @param assetType the UtilityAssetType used to construct the element.
     *
     * @param globalId the global ID of the element.
     *
     * @param terminal a UtilityTerminal object.
     *
     * @returns a new UtilityElement or null if the element cannot be created.
     */
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    public fun createElementOrNull(
        assetType: UtilityAssetType,
        globalId: Guid,
        terminal: UtilityTerminal? = null
    ): UtilityElement? = try {
        // This uses the same branching as the feature overload: the terminal variant is used when
        // a terminal is given, otherwise the asset-type-only call. The !! means the elvis branch
        // is reached only when terminal is null.
        terminal?.let {
            // The globalId is passed through as-is. A null core result or a core exception both
            // end in the catch and return null.
            UtilityElement.Factory.convertToPublic(
                coreUtilityNetwork.createElementWithAssetTypeAndTerminal(
                    assetType.coreUtilityAssetType,
                    globalId.coreGuid,
                    it.coreUtilityTerminal
                )
            )!!
        } ?: UtilityElement.Factory.convertToPublic(
            coreUtilityNetwork
                .createElementWithAssetType(assetType.coreUtilityAssetType, globalId.coreGuid)
        )!!
    } catch (e: Throwable) {
        // Any failure while creating the element yields null.
        null
    }

    /**
     * Gets the associations whose geometry intersects the given extent which is
     * optionally filtered by type.
     * if `type` is null, then results include both containment and attachment associations.
     *
     * @param extent Extent to query the associations from
     *
     * @param type UtilityAssociationType
     *
     * @returns a list of UtilityAssociation objects
     */
    public suspend fun getAssociations(
        extent: Envelope,
        type: UtilityAssociationType? = null
    ): Result<List<UtilityAssociation>> = runCatching {
        // A non-null type narrows the query to that association type. The let block always yields
        // a List, so the elvis branch runs only when type is null, and the query then covers both
        // containment and attachment.
        type?.let {
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.getAssociationsWithEnvelopeAndAssociationType(
                    extent.coreEnvelope,
                    it.coreUtilityAssociationType
                )
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<UtilityAssociation>() }
        } ?: CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.getAssociationsWithEnvelope(extent.coreEnvelope)
        )!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic<UtilityAssociation>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets the attachment or containment associations of the given UtilityElement.
     * If `type` is null, returned results include both containment and attachment associations.
     *
     * @param element The element to lookup associations for
     *
     * @param type Utility association type
     *
     * @returns a list of UtilityAssociation objects
     */
    public suspend fun getAssociations(
        element: UtilityElement,
        type: UtilityAssociationType? = null
    ): Result<List<UtilityAssociation>> = runCatching {
        // Inside let, type and it refer to the same value. The unfiltered core call is used only
        // when type is null.
        type?.let {
            CoreTaskWrapper.Factory.convertToPublic(
                coreUtilityNetwork.getAssociationsWithAssociationType(element.coreUtilityElement, type.coreUtilityAssociationType)
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<UtilityAssociation>() }
        } ?: CoreTaskWrapper.Factory.convertToPublic(
            coreUtilityNetwork.getAssociations(element.coreUtilityElement)
        )!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic<UtilityAssociation>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Holds methods to convert a [CoreUtilityNetwork] to [UtilityNetwork]. Not intended to be used directly.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityNetwork, UtilityNetwork>(
        {
            /**
             * The WrapperCachingFactory invokes this builder to create a wrapper for a core
             * object. The addToCache flag it passes decides whether the new instance registers
             * itself in init.
             */
            coreUtilityNetwork, addToCache ->
            UtilityNetwork(coreUtilityNetwork, addToCache)
        }
    )
}
