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
import com.sytenix.internal.jni.CoreServiceAreaTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * A *ServiceAreaTask* solves for service areas using the supplied locations (facilities), barrier
 * features, and input parameters.
 *
 * @property url The location of the transportation-network data from a server. In this case, pass in a url consisting
 * of a feature service.
 * @property serviceAreaTaskInfo Information about the specified *ServiceAreaTask*; read from the server.
 * @property transportationNetworkDataset The transportation network dataset used by the *ServiceAreaTask*
 * for the analysis.
 */
public class ServiceAreaTask internal constructor(
    internal val coreServiceAreaTask: CoreServiceAreaTask
) :
    ApiKeyResource by ApiKeyResourceImpl(coreServiceAreaTask),
    Loadable by LoadableImplWithCore(coreServiceAreaTask),
    Resourceable by ResourceableImpl(coreServiceAreaTask) {

    /**
     * Constructs a [ServiceAreaTask] with the given location of the transportation-network from
     * a server.
     * A transportation-network is the graphic model of a transportation system, which
     * is usually a group of connecting streets and roadways.
     *
     * @param url The location of the transportation-network data from a server. In this case, pass in a url consisting
     * of a feature service.
     */
    public constructor(url: String) : this(
        CoreServiceAreaTask(url)
    )

    /**
     * Constructs a [ServiceAreaTask] with a given transportation-network data set.
     * A transportation-network dataset is the graphic model of a transportation system, which
     * has been extended with capabilities that make it possible to perform network analysis.
     *
     * @param dataset The transportation-network data set used to solve service areas.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(
        CoreServiceAreaTask(dataset.coreTransportationNetworkDataset)
    )

    /**
     * Constructs a [ServiceAreaTask] with a given transportation-network data set extracted
     * from a geodatabase in a local file.
     *
     * @param pathToDatabase The path to a .geodatabase used to create the transportation network.
     * @param networkName The case-sensitive name of the network dataset as stored in the
     * geodatabase, or empty to use the first network found, ordered alphabetically.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreServiceAreaTask(pathToDatabase, networkName)
    )

    /**
     * This runs after every constructor, including the wrapping done by Factory, so each instance
     * checks the application context and gets a resource provider. In the secondary constructors
     * the core task already exists by the time this check runs.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        // This is set per instance at construction, so wrapped core tasks receive the provider
        // too, not only tasks built from a url, dataset or path.
        coreServiceAreaTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * This caches the first non-null wrapper. A null result is never stored, so reads keep asking
     * the core task until it returns info.
     */
    private var _serviceAreaTaskInfo: ServiceAreaTaskInfo? = null

    /**
     * Information about the specified service area task.
     */
    public val serviceAreaTaskInfo: ServiceAreaTaskInfo?
        get() = _serviceAreaTaskInfo ?: run {
            // Once a wrapper is stored, later reads return that same instance and no longer
            // consult the core task.
            ServiceAreaTaskInfo.Factory.convertToPublic(coreServiceAreaTask.serviceAreaTaskInfo).also {
                _serviceAreaTaskInfo = it
            }
        }

    /**
     * This follows the same rule as the task info: null is retried on each read, and the first
     * non-null wrapper is kept.
     */
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * The transportation network dataset used by the service area task for the analysis.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() = _transportationNetworkDataset ?: run {
            TransportationNetworkDataset.Factory.convertToPublic(coreServiceAreaTask.transportationNetworkDataset).also {
                _transportationNetworkDataset = it
            }
        }

    /**
     * The location of the transportation-network data from a server. This returns the value
     * passed into the constructor.
     */
    public val url: String?
        get() = coreServiceAreaTask.url

    /**
     * This wraps an existing core task through the primary constructor, so the init block still
     * runs for it.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaTask, ServiceAreaTask>(
        ::ServiceAreaTask
    )

    /**
     * Creates default parameters for service area task.
     *
     * @return the default service area parameters
     */
    public suspend fun createDefaultParameters(): Result<ServiceAreaParameters> = runCatching {
        /**
         * A null task wrapper or null parameters makes `!!` throw inside runCatching, and that
         * comes back as a failed Result. Only CancellationException escapes to the caller.
         */
        CoreTaskWrapper.Factory.convertToPublic(coreServiceAreaTask.createDefaultParametersAsync())!!.await { coreElement ->
            ServiceAreaParameters.Factory.convertToPublic(coreElement.valueAsServiceAreaParameters)!!
        }
    }.also { result ->
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Computes the service areas for each facility defined in [serviceAreaParameters],
     * returns generated polygons, polylines of the service area based on input break values, direction of travels
     * for the service area analysis, and other options specified by the input parameters.
     *
     * @param serviceAreaParameters an instance of [ServiceAreaParameters] that must include
     * [serviceAreaParameters.facilities][ServiceAreaParameters.facilities] and
     * [serviceAreaParameters.defaultImpedanceCutoffs][ServiceAreaParameters.defaultImpedanceCutoffs]
     *
     * @return the [ServiceAreaResult] of the analysis.
     */
    public suspend fun solveServiceArea(serviceAreaParameters: ServiceAreaParameters): Result<ServiceAreaResult> = runCatching {
        // The core object of the given parameters is what gets solved. Core failures and a null
        // result both become a failed Result, while cancellation is rethrown.
        CoreTaskWrapper.Factory.convertToPublic(coreServiceAreaTask.solveServiceAreaAsync(serviceAreaParameters.coreServiceAreaParameters))!!.await { coreElement ->
            ServiceAreaResult.Factory.convertToPublic(coreElement.valueAsServiceAreaResult)!!
        }
    }.also { result ->
        // cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }
}
