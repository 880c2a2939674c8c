package com.sytenix.tasks.geodatabase

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.data.Geodatabase
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeodatabaseSyncTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * The task to generate, synchronize, register and unregister mobile geodatabases with a feature service.
 */
public class GeodatabaseSyncTask internal constructor(
    internal val coreGeodatabaseSyncTask: CoreGeodatabaseSyncTask
) : ApiKeyResource by ApiKeyResourceImpl(coreGeodatabaseSyncTask),
    Loadable by LoadableImplWithCore(coreGeodatabaseSyncTask) {
    /**
     * Wraps an existing CoreGeodatabaseSyncTask in this class through the internal constructor,
     * without building a new core task from a URL.
     */
    internal object Factory : WrappingFactory<CoreGeodatabaseSyncTask, GeodatabaseSyncTask>(
        ::GeodatabaseSyncTask
    )

    /**
     * Creates a geodatabase synchronization task for a specific geodatabase service.
     *
     * @param url the feature service URL
     */
    public constructor(url: String) : this(CoreGeodatabaseSyncTask(url))

    /**
     * Backing field for featureServiceInfo. It stays null until the first conversion gives a
     * non-null value.
     */
    private var _featureServiceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * Returns the metadata information for the ArcGIS Feature Service specified by the service URL.
     * The value is cached after the first access.
     */
    public val featureServiceInfo: ArcGISFeatureServiceInfo?
        get() = _featureServiceInfo ?: run {
            // Only a non-null result is cached. If the conversion returns null, each later access
            // asks the core task again. There is no locking, so concurrent first reads may each
            // convert.
            ArcGISFeatureServiceInfo.Factory.convertToPublic(coreGeodatabaseSyncTask.featureServiceInfo)
                .also { _featureServiceInfo = it }
        }

    /**
     * Returns the path that was used to the create task.
     */
    public val url: String
        get() = coreGeodatabaseSyncTask.url

    /**
     * Creates default [GenerateGeodatabaseParameters] for a synchronizable geodatabase.
     *
     * @param extent The area of interest of the geodatabase to generate
     */
    public suspend fun createDefaultGenerateGeodatabaseParameters(extent: Geometry): Result<GenerateGeodatabaseParameters> {
        // runCatching also catches coroutine cancellation, so onFailure rethrows
        // CancellationException to keep cancellation propagating instead of returning it as a
        // failed Result. The other suspend functions below follow the same pattern.
        return runCatching {
            // A null wrapper or a null converted value trips the !! here. The NullPointerException
            // is caught by runCatching and returned as a failure, not thrown.
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.createDefaultGenerateGeodatabaseParametersAsync(
                    extent.coreGeometry
                )
            )!!.await { coreElement ->
                GenerateGeodatabaseParameters.Factory.convertToPublic(
                    coreElement.getValueAsGenerateGeodatabaseParameters()
                )!!
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Creates a [GenerateGeodatabaseJob] to create a geodatabase.
     *
     * @param parameters specifying how to generate the geodatabase
     * @param pathToGeodatabaseFile where to save the generated geodatabase
     */
    public fun createGenerateGeodatabaseJob(parameters: GenerateGeodatabaseParameters, pathToGeodatabaseFile: String): GenerateGeodatabaseJob {
        // This function does not suspend and has no runCatching, so a null from the conversion
        // throws NullPointerException straight to the caller.
        return GenerateGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask
                .generateGeodatabase(
                    parameters.coreGenerateGeodatabaseParameters,
                    pathToGeodatabaseFile
                )
        )!!
    }

    /**
     * Creates a [SyncGeodatabaseJob] to synchronize a geodatabase. Use the [SyncDirection] parameter to indicate that edits should be sent either from or to the feature service.
     *
     * @param syncDirection indicating whether the sync should send updates from or to the server
     * @param rollbackOnFailure whether the synchronization should be rolled back in case of synchronization failures
     * @param geodatabase the geodatabase to synchronize
     */
    public fun createSyncGeodatabaseJob(syncDirection: SyncDirection, rollbackOnFailure: Boolean, geodatabase: Geodatabase): SyncGeodatabaseJob {
        // The sync direction and rollback flag are passed straight through. This overload needs no
        // SyncGeodatabaseParameters. A null job throws NullPointerException to the caller.
        return SyncGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask
                .syncGeodatabaseWithSyncDirection(syncDirection.coreSyncDirection, rollbackOnFailure, geodatabase.coreGeodatabase)
        )!!
    }

    /**
     * Creates a [SyncGeodatabaseJob] to synchronize a geodatabase.
     *
     * @param parameters describing how the synchronization should be performed
     * @param geodatabase the geodatabase to synchronize
     */
    public fun createSyncGeodatabaseJob(parameters: SyncGeodatabaseParameters, geodatabase: Geodatabase): SyncGeodatabaseJob {
        // A null job throws NullPointerException to the caller. Nothing wraps it in a Result.
        return SyncGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask
                .syncGeodatabase(parameters.coreSyncGeodatabaseParameters, geodatabase.coreGeodatabase)
        )!!
    }

    /**
     * Registers a geodatabase that has been enabled for synchronization with a synchronization service.
     *
     * @param geodatabase Geodatabase enabled for synchronization
     */
    public suspend fun registerSyncEnabledGeodatabase(geodatabase: Geodatabase): Result<Unit> {
        // The awaited value is discarded, so success carries only Unit.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.registerSyncEnabledGeodatabaseAsync(
                    geodatabase.coreGeodatabase
                )
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Unregisters the geodatabase from the synchronization service.
     *
     * @param geodatabase Synchronization enabled geodatabase
     */
    public suspend fun unregisterGeodatabase(geodatabase: Geodatabase): Result<Unit> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.unregisterGeodatabaseAsync(geodatabase.coreGeodatabase)
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Unregisters a synchronized geodatabase from the synchronization service by its `syncId`.
     *
     * @param syncId Guid of the geodatabase synchronization
     */
    public suspend fun unregisterGeodatabase(syncId: Guid): Result<Unit> {
        // Unlike the Geodatabase overload, this one needs only the sync Guid, not an open
        // geodatabase.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.unregisterGeodatabaseWithSyncIdAsync(
                    syncId.coreGuid
                )
            )!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Try to create default [SyncGeodatabaseParameters] for the given [SyncDirection] for a synchronizable geodatabase.
     * When [syncDirection] is null, the parameters are created without a sync direction.
     *
     * @param geodatabase Geodatabase which needs to be synchronized
     * @param syncDirection see [SyncDirection]
     */
    public suspend fun createDefaultSyncGeodatabaseParameters(geodatabase: Geodatabase, syncDirection: SyncDirection? = null): Result<SyncGeodatabaseParameters> {
        return runCatching {
            // Both branches yield the same wrapper type, so the single await below serves either
            // overload of the core call.
            if (syncDirection == null) {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersAsync(geodatabase.coreGeodatabase)
                )!!
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(geodatabase.coreGeodatabase, syncDirection.coreSyncDirection)
                )!!
            }.await {
                // The element is read as SyncGeodatabaseParameters. A null conversion fails the
                // Result through !!.
                SyncGeodatabaseParameters.Factory.convertToPublic(it.getValueAsSyncGeodatabaseParameters())!!
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * These functions work on local files only. They call the static core methods, so they need no
     * service URL or task instance.
     */
    public companion object {

        /**
         * Exports edits in the geodatabase to a delta file stored at [outputPath].
         *
         * The exported delta file can be imported into another geodatabase using [GeodatabaseSyncTask.importDelta].
         *
         * @param geodatabase the geodatabase which you need to export an delta from
         * @param outputPath path to the geodatabase file on the local disk where the delta will be created
         * @return whether a delta was created
         */
        public suspend fun exportDelta(geodatabase: Geodatabase, outputPath: String): Result<Boolean> {
            return runCatching {
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreGeodatabaseSyncTask.exportDeltaAsync(
                        geodatabase.coreGeodatabase,
                        outputPath
                    )
                )!!.await { coreElement -> coreElement.getValueAsBool() }
            }.onFailure { if (it is CancellationException) throw it }
        }

        /**
         * Imports edits from a delta stored at [inputPath] into the geodatabase.
         *
         * @param geodatabase the geodatabase which you need to import a delta into
         * @param inputPath path to the delta file on the local disk
         * @return [SyncLayerResult]
         */
        public suspend fun importDelta(geodatabase: Geodatabase, inputPath: String): Result<List<SyncLayerResult>> {
            // Each element of the returned array is converted to SyncLayerResult, one per layer in
            // the core result.
            return runCatching {
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreGeodatabaseSyncTask.importDeltaAsync(
                        geodatabase.coreGeodatabase,
                        inputPath
                    )
                )!!.await { coreElement -> coreElement.getValueAsArray().convertToPublic<SyncLayerResult>() }
            }.onFailure { if (it is CancellationException) throw it }
        }
    }
}
