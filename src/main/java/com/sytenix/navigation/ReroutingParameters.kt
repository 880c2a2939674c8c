package com.sytenix.navigation

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.jni.CoreReroutingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteTask

/**
 * Represents the parameters for rerouting over the remaining stops.
 *
 * @property coreReroutingParameters The internal ReroutingParameters
 */
public class ReroutingParameters(internal val coreReroutingParameters: CoreReroutingParameters) {
  /**
   * Creates a rerouting parameters.
   *
   * @param [routeTask] The RouteTask used for rerouting.
   * @param [routeParameters] The RouteParameters used for rerouting.
   */
  public constructor(routeTask: RouteTask, routeParameters: RouteParameters) :
    this(coreReroutingParameters = CoreReroutingParameters(
      routeTask.coreRouteTask,
      routeParameters.coreRouteParameters
    )
    ) {
    // Cache the wrappers passed in so the getters return these same instances instead of wrapping
    // the core objects again.
    this._routeTask = routeTask
    this._routeParameters = routeParameters
  }

  /**
   *  Gets or sets the geometries of network edges.
   */
  public var networkEdgeGeometries: ArcGISFeatureTable?
    get() = _networkEdgeGeometries
      ?: ArcGISFeatureTable.Factory.convertToPublic(coreReroutingParameters.networkEdgeGeometries)
        .also { _networkEdgeGeometries = it }
    set(value) {
      // The cache and the core value are updated together, so a value set here is read back as the
      // same instance.
      _networkEdgeGeometries = value
      coreReroutingParameters.networkEdgeGeometries = value?.coreArcGISFeatureTable
    }
  private var _networkEdgeGeometries: ArcGISFeatureTable? = null

  /**
   * The route parameters used when rerouting.
   */
  public val routeParameters: RouteParameters
    get() = _routeParameters
        ?: RouteParameters.Factory.convertToPublic(coreReroutingParameters.routeParameters)!!
          .also { _routeParameters = it }
  private var _routeParameters: RouteParameters? = null

  /**
   * A strategy object that determines how the rerouting should occur.
   */
  public var strategy: ReroutingStrategy
    get() = ReroutingStrategy.Factory.convertToPublic(coreReroutingParameters.strategy)
    set(value) {
      // Strategy is not cached; each read converts the core value again and returns the matching
      // singleton.
      coreReroutingParameters.strategy = value.coreReroutingStrategy
    }

  /**
   * A route task for routing over the remaining stops.
   */
  public val routeTask: RouteTask
    get() = _routeTask
        ?: RouteTask.Factory.convertToPublic(coreReroutingParameters.routeTask)!!
          .also { _routeTask = it }
  /**
   * Stays null for instances made by the factory until routeTask is first read.
   */
  private var _routeTask: RouteTask? = null

  /**
   * Determines if the first stop will be visited when the the tracker is started.
   *
   * When true, the first stop will be considered visited when the tracker is started.
   * When false, the first stop will be considered unvisited when the tracker is started.
   */
  public var visitFirstStopOnStart: Boolean
    get() = coreReroutingParameters.visitFirstStopOnStart
    set(value) {
      coreReroutingParameters.visitFirstStopOnStart = value
    }

  /**
   * Wraps an existing core object; such instances start with empty caches and fill them lazily on
   * first read.
   */
  internal object Factory :
    WrappingFactory<CoreReroutingParameters, ReroutingParameters>(::ReroutingParameters)
}
