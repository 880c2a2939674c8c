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
import com.sytenix.data.FeatureCollection
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRouteTask
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.mapping.PortalItem
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * The RouteTask class communicates with a routing network service or a local transportation
 * network. It provides access to network metadata and can be used to solve for a route using a
 * specified parameter set.
 *
 * The results of the [solveRoute] method is an instance of [RouteResult].
 *
 * The [getRouteTaskInfo] method on the [RouteTask] gives access to [RouteTaskInfo].
 *
 * The [createDefaultParameters] method creates [RouteParameters] with default route parameters.
 *
 * ```
 * // create a RouteTask instance using the URL to a routing service
 * val routeTask = RouteTask("https://routing.example/arcgis/rest/services/NetworkAnalysis/NAServer/Route")
 *
 * // create the default parameters
 * val defaultParametersResult: Result<RouteParameters> =
 *                                        routeTask.createDefaultParameters()
 *
 * // handle the result
 * defaultParametersResult.fold(
 *    onSuccess = { routeParameters ->
 *            // solve for a route using the routing task parameters
 *            routeTask.solveRoute(routeParameters).fold(
 *                   onSuccess = { routeResult ->
 *                            val geometry = routeResult.routes[0].geometry
 *                   },
 *                   onFailure = { error ->
 *                            Log.e(error::class.java.simpleName, error.message.orEmpty())
 *                   }
 *            )
 *    },
 *    onFailure = { error ->
 *            Log.e(error::class.java.simpleName, error.message.orEmpty())
 *    }
 * )
 * ```
 *
 * You can create the RouteTask using the URL to a routing service, a path to a database together
 * with a network name, or a [TransportationNetworkDataset].
 */
public class RouteTask internal constructor(
    internal val coreRouteTask: CoreRouteTask
) : ApiKeyResource by ApiKeyResourceImpl(coreRouteTask),
    Loadable by LoadableImplWithCore(coreRouteTask),
    Resourceable by ResourceableImpl(coreRouteTask) {

    /**
     * All secondary constructors and Factory delegate to the primary constructor, so this block
     * runs for every instance, including wrappers of existing core objects.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        // The resource provider is set here, before any request method on the core task can be
        // called.
        coreRouteTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Constructor for RouteTask using the URL of a routing service.
     *
     * @param url the URL of the routing service.
     */
    public constructor(url: String) : this(CoreRouteTask(url))

    /**
     * Constructor for RouteTask using a network within a local database.
     *
     * @param pathToDatabase the path to the database containing the network.
     * @param networkName the name of the network.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreRouteTask(pathToDatabase, networkName)
    )

    /**
     * Constructor for RouteTask using a transportation network dataset.
     *
     * @param dataset The transportation network dataset to open.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(
        CoreRouteTask(dataset.coreTransportationNetworkDataset)
    )

    /**
     * Creates the default parameters for this RouteTask.
     *
     * @return the default parameters for this RouteTask.
     * @see load
     */
    public suspend fun createDefaultParameters(): Result<RouteParameters> = runCatching {
        // A null from either `!!` here throws inside runCatching, so it reaches the caller as a
        // failure Result rather than escaping as an exception.
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.createDefaultParametersAsync())!!
        // The lambda runs only once the core task completes. Its `!!` on the converted value also
        // turns a null into a failure Result.
        taskWrapper.await { coreElement: CoreElement ->
            RouteParameters.Factory.convertToPublic(coreElement.valueAsRouteParameters)!!
        }
    }.also { result ->
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // runCatching catches every Throwable, CancellationException included, so without this
        // rethrow a cancelled caller would get an ordinary failure Result and keep running as if
        // the call had finished. The same rethrow closes every suspend method in this class.
        if (exception is CancellationException) throw exception
    }

    /**
     * Creates [RouteParameters] for this service from the specified [FeatureCollection].
     *
     * @param featureCollection the feature collection containing parameterization info
     */
    public suspend fun createParameters(featureCollection: FeatureCollection): Result<RouteParameters> =
        runCatching {
            // As in createDefaultParameters, a null from the conversion or the wrapper becomes a
            // failure Result.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTask.createParametersAsync(featureCollection.coreFeatureCollection)
            )!!
            taskWrapper.await { coreElement: CoreElement ->
                RouteParameters.Factory.convertToPublic(coreElement.valueAsRouteParameters)!!
            }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            val exception = result.exceptionOrNull()
            // Rethrown for the same reason as in createDefaultParameters.
            if (exception is CancellationException) throw exception
        }

    /**
     * Creates [RouteParameters] for this service from the specified [PortalItem].
     *
     * @param portalItem the portal item containing parameterization info
     */
    public suspend fun createParameters(portalItem: PortalItem): Result<RouteParameters> =
        runCatching {
            // The portal item is passed as its core object, so the parameters come from the item
            // as the core reads it.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTask.createParametersWithPortalItemAsync(portalItem.corePortalItem)
            )!!
            taskWrapper.await { coreElement: CoreElement ->
                RouteParameters.Factory.convertToPublic(coreElement.valueAsRouteParameters)!!
            }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            val exception = result.exceptionOrNull()
            // Rethrown for the same reason as in createDefaultParameters.
            if (exception is CancellationException) throw exception
        }

    /**
     * Gets the [RouteTaskInfo] associated with this [RouteTask] instance.
     */
    public fun getRouteTaskInfo(): RouteTaskInfo =
        RouteTaskInfo.Factory.convertToPublic(coreRouteTask.routeTaskInfo)!!

    /**
     * Only a non-null wrapper is stored. While the core returns null, each read asks the core
     * again, and after the first non-null value the same wrapper instance is always returned.
     */
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * Gets the [TransportationNetworkDataset] associated with this [RouteTask] instance.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() = _transportationNetworkDataset
            ?: TransportationNetworkDataset.Factory.convertToPublic(coreRouteTask.transportationNetworkDataset)
                .also { _transportationNetworkDataset = it }

    /**
     * Get the URL of the remote resource referenced by RouteTask.
     */
    public val url: String?
        get() = coreRouteTask.url

    /**
     * Refreshes a route result using the previous route result and a location on the route to
     * monitor the remaining travel time and distance.
     *
     * @param routeResult the previous route result
     * @param routeIndex the index of the route to refresh
     * @param travelMode the mode of travel to be considered when finding a route
     * @param remainingDestinationCount the number of destinations remaining
     * @param locationOnRoute this will be the first point in the refreshed route
     * @param dateTime the time used for the refreshed route
     */
    internal suspend fun refreshRoute(
        routeResult: RouteResult,
        routeIndex: Int,
        travelMode: TravelMode,
        remainingDestinationCount: Int,
        locationOnRoute: Location,
        dateTime: Instant
    ): Result<RouteResult> = runCatching {
        // routeIndex and remainingDestinationCount go to the core unchecked. Whatever the core
        // rejects comes back as a failure Result, because this runs inside runCatching.
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreRouteTask.refreshRouteAsync(
                routeResult.coreRouteResult,
                routeIndex,
                travelMode.coreTravelMode,
                remainingDestinationCount,
                locationOnRoute.coreLocation,
                dateTime.coreDateTime
            )
        )!!
        taskWrapper.await { coreElement: CoreElement ->
            RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!!
        }
    }.also { result ->
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // Rethrown for the same reason as in createDefaultParameters.
        if (exception is CancellationException) throw exception
    }

    /**
     * Returns the route result containing all the calculated routes for the provided route
     * parameters.
     *
     * @param routeParameters contain all the required and optional parameters for this task.
     */
    public suspend fun solveRoute(routeParameters: RouteParameters): Result<RouteResult> = runCatching {
        // A failure in the solve, or a null result, comes back as a failure Result. Cancellation
        // is the one case rethrown.
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreRouteTask.solveRouteAsync(
                routeParameters.coreRouteParameters
            )
        )!!
        taskWrapper.await { coreElement: CoreElement ->
            RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!!
        }
    }.also { result ->
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // Rethrown for the same reason as in createDefaultParameters.
        if (exception is CancellationException) throw exception
    }

    /**
     * These calls need no RouteTask instance: they use static core methods, so no loading or API
     * key of a task is involved.
     */
    public companion object {
        /**
         * Creates [RouteResult] from the specified [FeatureCollection].
         *
         * @param featureCollection the feature collection containing the route result
         * @return a route result created from the feature collection
         */
        public suspend fun createRouteResult(featureCollection: FeatureCollection): Result<RouteResult> =
            runCatching {
                // This is the static counterpart of solveRoute: the route result is read from the
                // features rather than solved.
                val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                    CoreRouteTask.createRouteResultWithFeatureCollectionAsync(
                        featureCollection.coreFeatureCollection
                    )
                )!!
                taskWrapper.await { coreElement: CoreElement ->
                    RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!!
                }
            }.also { result ->
                // cancellation is propagated instead of being returned as a failure
                val exception = result.exceptionOrNull()
                // Rethrown for the same reason as in createDefaultParameters.
                if (exception is CancellationException) throw exception
            }

        /**
         * Creates [RouteResult] from the specified [PortalItem].
         *
         * @param portalItem the portal item containing the route result
         * @return a route result created from the portal item
         */
        public suspend fun createRouteResult(portalItem: PortalItem): Result<RouteResult> = runCatching {
            // The same conversion and null handling as the feature collection overload, with the
            // portal item as the source.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                CoreRouteTask.createRouteResultAsync(
                    portalItem.corePortalItem
                )
            )!!
            taskWrapper.await { coreElement: CoreElement ->
                RouteResult.Factory.convertToPublic(coreElement.valueAsRouteResult)!!
            }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            val exception = result.exceptionOrNull()
            // Rethrown for the same reason as in createDefaultParameters.
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Wrapping goes through the primary constructor, so the environment check and the resource
     * provider setup apply to core tasks that come from elsewhere too.
     */
    internal object Factory : WrappingFactory<CoreRouteTask, RouteTask>(::RouteTask)

}
