package com.sytenix.data

import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeodatabase
import com.sytenix.internal.jni.CoreTransactionStatusChangedCallbackListener
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.geodatabase.SyncModel
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A geodatabase is a functional storage container of multiple feature tables.
 *
 * To access feature tables from a geodatabase, use [getFeatureTable].
 */
public class Geodatabase internal constructor(
    internal val coreGeodatabase: CoreGeodatabase,
    /**
     * If true, the created Geodatabase will be added to the WrapperCachingFactory.
     */
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreGeodatabase) {

    /**
     * Initializes an instance of a Geodatabase object.
     *
     * @param path String containing the path to the local geodatabase.
     */
    public constructor(path: String) : this(CoreGeodatabase(path), true)

    /**
     * A list of the annotation feature tables that are contained in the geodatabase.
     */
    public val annotationTables: List<GeodatabaseFeatureTable>
        get() = coreGeodatabase.geodatabaseAnnotationTables.convertToPublic()

    /**
     * A list of the dimension feature tables that are contained in the geodatabase.
     */
    public val dimensionTables: List<GeodatabaseFeatureTable>
        get() = coreGeodatabase.geodatabaseDimensionTables.convertToPublic()

    private var _domains: StateFlow<List<Domain>>? = null

    /**
     * The domains available on the geodatabase.
     */
    public val domains: StateFlow<List<Domain>> get() {
        // The flow is built on first access and stored, so later reads return the same
        // ObservableListFlow instead of wrapping the core list again.
        return _domains ?: run {
            ObservableListFlow<Domain>(coreGeodatabase.domains).also {
                _domains = it
            }
        }
    }

    /**
     * A list of the feature tables that are contained in the geodatabase.
     */
    public val featureTables: List<GeodatabaseFeatureTable>
        get() = coreGeodatabase.geodatabaseFeatureTables.convertToPublic()

    /**
     * The geometry used in generation.
     */
    private var _geometryUsedInGeneration: Geometry? = null
    public val geometryUsedInGeneration: Geometry?
        get() {
            // Only a non-null result is effectively cached: when conversion yields null, the `?:`
            // re-reads the core geometry on every access.
            return _geometryUsedInGeneration ?: Geometry.Factory.convertToPublic(
                coreGeodatabase.generateGeodatabaseGeometry
            ).also {
                _geometryUsedInGeneration = it
            }
        }

    /**
     * Returns true if sync is enabled for the geodatabase.
     */
    public val isSyncEnabled: Boolean
        get() = coreGeodatabase.isSyncEnabled

    /**
     * The minimum server generation.
     */
    public val minServerGeneration: Long
        get() = coreGeodatabase.minServerGeneration

    /**
     * The file path of the local geodatabase.
     */
    public val path: String
        get() = coreGeodatabase.path

    /**
     * The URL to the feature server.
     */
    public val serviceUrl: String?
        get() = coreGeodatabase.serviceURL

    /**
     * The sync ID of the geodatabase.
     */
    public val syncId: Guid
        get() = Guid.Factory.convertToPublic(coreGeodatabase.syncId)!!

    /**
     * The sync model.
     */
    public val syncModel: SyncModel
        get() = SyncModel.Factory.convertToPublic(coreGeodatabase.syncModel)

    /**
     * Returns a list of utility networks contained in the geodatabase.
     */
    public val utilityNetworks: List<UtilityNetwork>
        get() = coreGeodatabase.utilityNetworks.convertToPublic()

    /**
     * Seeded from the core's current state so the flow is correct before any transaction callback
     * arrives.
     */
    private val _isInTransaction = MutableStateFlow(coreGeodatabase.inTransaction)
    private val isInTransaction = _isInTransaction.asStateFlow()

    /**
     * Returns true if this geodatabase is in a transaction
     */
    public fun isInTransaction(): StateFlow<Boolean> {
        // Only the read-only view is exposed; callers observe transaction state but cannot set it.
        return isInTransaction
    }

    /**
     * Enters a write-lock transaction.
     *
     * @return A [Result] representing the success or failure of the operation.
     */
    public fun beginTransaction(): Result<Unit> {
        // Unlike the suspend methods, this result is passed through throwIfNotIn with
        // GeodatabaseException instead of only rethrowing cancellation.
        return runCatching {
            coreGeodatabase.beginTransaction()
        }.throwIfNotIn(GeodatabaseException::class)
    }

    /**
     * Closes the geodatabase.
     */
    public fun close() {
        coreGeodatabase.close()
    }

    /**
     * Ends a write-lock transaction.
     */
    public fun commitTransaction(): Result<Unit> {
        return runCatching {
            coreGeodatabase.commitTransaction()
        }.throwIfNotIn(GeodatabaseException::class)
    }

    /**
     * Applies the [DomainDescription] to the [Geodatabase]. This function suspends until
     * the operation completes and then returns the newly created [Domain].
     */
    public suspend fun createDomain(domainDescription: DomainDescription): Result<Domain> = runCatching {
        // A null task wrapper or null domain hits `!!` and throws NullPointerException inside
        // runCatching, so it surfaces as a failed Result, not a crash.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabase.createDomainAsync(domainDescription.coreDomainDescription)
        )!!.await { coreElement ->
            Domain.Factory.convertToPublic(coreElement.valueAsDomain)!!
        }
    }.onFailure {
        // Cancellation is propagated rather than returned as a failure.
        if (it is CancellationException) throw it
    }

    /**
     * Creates a table in the geodatabase.
     *
     * @param tableDescription describes the table to be created.
     * @return a [Result] containing the newly created [GeodatabaseFeatureTable]
     */
    public suspend fun createTable(tableDescription: TableDescription): Result<GeodatabaseFeatureTable> =
        runCatching {
            // A null task wrapper or null table hits `!!` inside runCatching and is returned as a
            // failed Result.
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabase.createTableAsync(tableDescription.coreTableDescription)
            )!!
                .await { coreElement ->
                    GeodatabaseFeatureTable.Factory.convertToPublic(coreElement.valueAsGeodatabaseFeatureTable)!!
                }
        }.onFailure {
            // Rethrowing cancellation keeps structured concurrency working; without it a cancelled
            // caller would receive a failed Result and keep running.
            if (it is CancellationException) throw it
        }

    /**
     * Deletes a domain from the geodatabase.
     *
     * @param domainName the name of the domain to be deleted
     * @return a [Result] indicating success or failure
     */
    public suspend fun deleteDomain(domainName: String): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteDomainAsync(domainName))!!
            .await()
        // An explicit Unit makes the lambda's value Unit rather than whatever await returns,
        // matching Result<Unit>.
        Unit
    }.onFailure {
        // Cancellation escapes the Result so the calling coroutine is cancelled rather than handed
        // a failure.
        if (it is CancellationException) throw it
    }

    /**
     * Deletes a table from the geodatabase.
     *
     * @param tableName the name of the table to be deleted
     * @return a [Result] indicating success or failure
     */
    public suspend fun deleteTable(tableName: String): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreGeodatabase.deleteTableAsync(tableName))!!
            .await()
        // An explicit Unit makes the lambda's value Unit rather than whatever await returns,
        // matching Result<Unit>.
        Unit
    }.onFailure {
        // Cancellation escapes the Result so the calling coroutine is cancelled rather than handed
        // a failure.
        if (it is CancellationException) throw it
    }

    /**
     * Returns an annotation feature table from the geodatabase based on the specified layer ID of
     * the service.
     *
     * @param serviceLayerId the layer ID of the annotation feature table to return
     */
    public fun getAnnotationTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        // Null from the core lookup passes straight through, giving null when no annotation table
        // has this service layer ID.
        return GeodatabaseFeatureTable.Factory.convertToPublic(
            coreGeodatabase.getGeodatabaseAnnotationTableByServiceLayerId(serviceLayerId)
        )
    }

    /**
     * Returns an annotation feature table from the geodatabase.
     *
     * @param tableName the name of the annotation feature table to return
     */
    public fun getAnnotationTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseAnnotationTable(tableName))
    }

    /**
     * Returns a dimension feature table from the geodatabase based on the specified layer ID of the
     * service.
     *
     * @param serviceLayerId the layer ID of the dimension feature table to return
     */
    public fun getDimensionTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(
            coreGeodatabase.getGeodatabaseDimensionTableByServiceLayerId(serviceLayerId)
        )
    }

    /**
     * Returns a dimension feature table from the geodatabase.
     *
     * @param tableName the name of the dimension feature table to return
     */
    public fun getDimensionTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseDimensionTable(tableName))
    }

    /**
     * Returns a feature table from the geodatabase based on the specified layer ID of the service.
     */
    public fun getFeatureTable(serviceLayerId: Long): GeodatabaseFeatureTable? {
        // Null from the core lookup passes straight through, giving null when no feature table has
        // this service layer ID.
        return GeodatabaseFeatureTable.Factory.convertToPublic(
            coreGeodatabase.getGeodatabaseFeatureTableByServiceLayerId(serviceLayerId)
        )
    }

    /**
     * Returns a feature table from the geodatabase.
     *
     * @param tableName the name of the feature table to return
     */
    public fun getFeatureTable(tableName: String): GeodatabaseFeatureTable? {
        return GeodatabaseFeatureTable.Factory.convertToPublic(coreGeodatabase.getGeodatabaseFeatureTable(tableName))
    }

    /**
     * Gets an instance of the UtilityNetwork with the specified name, if it exists for this database.
     *
     * @param utilityNetworkName the name of the target UtilityNetwork
     * @return a UtilityNetwork instance, or null
     */
    public fun getUtilityNetwork(utilityNetworkName: String): UtilityNetwork? {
        return UtilityNetwork.Factory.convertToPublic(coreGeodatabase.getUtilityNetwork(utilityNetworkName))
    }

    /**
     * Returns true if there are local edits made to the geodatabase.
     */
    public fun hasLocalEdits(): Boolean {
        return coreGeodatabase.hasLocalEdits()
    }

    /**
     * Rolls back a write-lock transaction.
     */
    public fun rollbackTransaction(): Result<Unit> {
        // Same GeodatabaseException handling as beginTransaction and commitTransaction, so all
        // three transaction calls report failures alike.
        return runCatching {
            coreGeodatabase.rollbackTransaction()
        }.throwIfNotIn(GeodatabaseException::class)
    }

    /**
     * A [Geodatabase] companion object
     */
    public companion object {
        /**
         * Creates a new geodatabase at the specified path.
         */
        public suspend fun create(path: String): Result<Geodatabase> {
            return runCatching {
                // The new core geodatabase is wrapped through Factory rather than the public
                // constructor, so it goes through WrapperCachingFactory.
                CoreTaskWrapper.Factory.convertToPublic(CoreGeodatabase.createAsync(path))!!.await { coreElement ->
                    Factory.convertToPublic(coreElement.valueAsGeodatabase)!!
                }
            }.onFailure {
                // Cancellation escapes the Result so the calling coroutine is cancelled rather
                // than handed a failure.
                if (it is CancellationException) throw it
            }
        }
    }

    /**
     * Built from the two-argument constructor reference, so the factory decides the addToCache
     * flag for wrappers it creates.
     */
    internal object Factory : WrapperCachingFactory<CoreGeodatabase, Geodatabase>(
        ::Geodatabase
    )

    /**
     * The callback only mirrors the core's reported state into _isInTransaction, so
     * isInTransaction() changes without polling.
     */
    private val transactionStatusChangedCallbackListener =
        CoreTransactionStatusChangedCallbackListener { inTransaction ->
            _isInTransaction.value = inTransaction
        }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below both _isInTransaction and transactionStatusChangedCallbackListener; moved above them,
     * a null listener would be registered.
     */
    init {
        if (addToCache) {
            // This wrapper is placed in Factory's cache for coreGeodatabase only when addToCache
            // is true, which the public path constructor always passes.
            Factory.cache(coreGeodatabase, this)
        }
        coreGeodatabase.setTransactionStatusChangedCallback(transactionStatusChangedCallbackListener)
    }
}
