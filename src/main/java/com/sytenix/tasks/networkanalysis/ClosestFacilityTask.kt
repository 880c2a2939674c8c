package com.sytenix.tasks.networkanalysis

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.checkApplicationContext
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClosestFacilityTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Finds one or more of the closest facilities available from a given incident.
 *
 * There are three ways to create a ClosestFacilityTask:
 * 1. Using a URL to a closest facility service [ClosestFacilityTask(url)]
 * 2. Using a TransportationNetworkDataset [ClosestFacilityTask(dataset)]
 * 3. Using a database path and a network name [ClosestFacilityTask(pathToDatabase, networkName)]
 *
 * A ClosestFacilityTask will perform the analysis according to a [ClosestFacilityParameters] and produce a [ClosestFacilityResult].
 * A [ClosestFacilityParameters] can be obtained from the task through [createDefaultParameters()].
 * The parameters are solved using the [solveClosestFacility] operation. This is a suspending function.
 *
 */
public class ClosestFacilityTask internal constructor(
    internal val coreClosestFacilityTask: CoreClosestFacilityTask
) : ApiKeyResource by ApiKeyResourceImpl(coreClosestFacilityTask),
    Loadable by LoadableImplWithCore(coreClosestFacilityTask),
    Resourceable by ResourceableImpl(coreClosestFacilityTask) {

    /**
     * Runs for every public constructor, since each delegates to the primary one, so every task
     * has the application context checked and the shared resource provider set before any load or
     * solve.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        coreClosestFacilityTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Retrieves information related to a closest facility service.
     */
    private var _closestFacilityTaskInfo: ClosestFacilityTaskInfo? = null
    public val closestFacilityTaskInfo: ClosestFacilityTaskInfo?
        get() {
            // Only a non-null info object is cached; while the core returns none, each read
            // converts again, and once cached the same instance is returned.
            return _closestFacilityTaskInfo ?: ClosestFacilityTaskInfo.Factory.convertToPublic(
                coreClosestFacilityTask.closestFacilityTaskInfo
            ).also {
                _closestFacilityTaskInfo = it
            }
        }

    /**
     * Retrieves the transportation network dataset used to create the task.
     */
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() {
            // Cached the same way as closestFacilityTaskInfo; null is never stored, so reads keep
            // querying the core task until it yields a dataset.
            return _transportationNetworkDataset ?: TransportationNetworkDataset.Factory.convertToPublic(
                coreClosestFacilityTask.transportationNetworkDataset
            ).also {
                _transportationNetworkDataset = it
            }
        }

    /**
     * The URL of the closest facility task.
     */
    public val url: String?
        get() {
            // Not cached: read from the core task on every access.
            return coreClosestFacilityTask.url
        }

    /**
     * Creates a closest facility task using a network dataset in a database file.
     *
     * @param pathToDatabase location of the database file
     * @param networkName name associated with the network in the file
     */
    public constructor(
        pathToDatabase: String,
        networkName: String
    ) : this(CoreClosestFacilityTask(pathToDatabase, networkName)) {
    }

    /**
     * Creates a closest facility task using a transportation network dataset.
     */
    public constructor(
        dataset: TransportationNetworkDataset
    ) : this(CoreClosestFacilityTask(dataset.coreTransportationNetworkDataset)) {
    }

    /**
     * Creates a closest facility task using a Uniform Resource Locator (URL).
     */
    public constructor(
        url: String
    ) : this(CoreClosestFacilityTask(url)) {
    }

    /**
     * Creates default [ClosestFacilityParameters] query object for the task.
     * @return the result of creating the default parameters
     */
    public suspend fun createDefaultParameters(): Result<ClosestFacilityParameters> {
        val result = runCatching {
            // The !! makes a null wrapper or null parameters throw inside runCatching, so the
            // caller receives a failed Result instead of a null value.
            CoreTaskWrapper.Factory.convertToPublic(coreClosestFacilityTask.createDefaultParametersAsync())!!.await { coreElement ->
                ClosestFacilityParameters.Factory.convertToPublic(coreElement.valueAsClosestFacilityParameters)!!
            }
        }
        // cancellation is propagated rather than returned as a failure
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException; rethrowing it lets the calling coroutine
        // end as cancelled instead of continuing with a failure Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Solve a closest facility route with the given [ClosestFacilityParameters].
     * @param closestFacilityParameters The ClosestFacilityParameters to use in the routing task
     * @return the result of routing analysis
     */
    public suspend fun solveClosestFacility(
        closestFacilityParameters: ClosestFacilityParameters
    ): Result<ClosestFacilityResult> {
        val result = runCatching {
            // Failures of the core solve and a null converted result both surface as
            // Result.failure through runCatching.
            CoreTaskWrapper.Factory.convertToPublic(
                coreClosestFacilityTask.solveClosestFacilityAsync(
                    closestFacilityParameters.coreClosestFacilityParameters
                )
            )!!.await { coreElement ->
                ClosestFacilityResult.Factory.convertToPublic(coreElement.valueAsClosestFacilityResult)!!
            }
        }
        // cancellation is propagated rather than returned as a failure
        val exception = result.exceptionOrNull()
        // Same rethrow as in createDefaultParameters, for the same reason.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    internal object Factory : WrappingFactory<CoreClosestFacilityTask, ClosestFacilityTask>(
        ::ClosestFacilityTask
    )
}
