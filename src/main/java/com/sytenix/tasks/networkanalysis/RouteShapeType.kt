package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreRouteShapeType

/**
 * An enum that defines different options related to the shapes returned by the route task to use
 * when constructing routes.
 */
public sealed class RouteShapeType(internal val coreRouteShapeType: CoreRouteShapeType) {
    /**
     * Represents no shapes (geometry) will be returned.
     */
    public object None : RouteShapeType(CoreRouteShapeType.NONE)

    /**
     * Represents straight lines will be returned as the route geometry.
     * This would provide a faster response time than TrueShapeWithMeasures when performing the Solve operation.
     * The spatial reference of Route.routeGeometry is that of the input Stops
     * from the first solve operation when using RouteTask.
     */
    public object StraightLine : RouteShapeType(CoreRouteShapeType.STRAIGHTLINE)

    /**
     * Represents line shapes following the underlying street features will be returned as the route geometry.
     * It provides the shape of each segment and provides a measure to facilitate real-time updates along a segment.
     * In addition, this shape includes the detailed shape between stops.
     *
     * The spatial reference of Route.routeGeometry is that of the input Stops
     * from the first solve operation when using RouteTask.
     */
    public object TrueShapeWithMeasures : RouteShapeType(CoreRouteShapeType.TRUESHAPEWITHMEASURES)

    /**
     * Maps core values back to the singleton objects above. Each case must agree with the
     * constructor argument of its object, so converting x.coreRouteShapeType gives back x.
     */
    public object Factory {
        public fun convertToPublic(coreRouteShapeType: CoreRouteShapeType): RouteShapeType {
            // Any other core value falls to the else branch and throws IllegalArgumentException.
            // Reading RouteParameters.routeShapeType goes through this mapping, so that exception
            // would surface there.
            return when (coreRouteShapeType) {
                CoreRouteShapeType.NONE -> None
                CoreRouteShapeType.STRAIGHTLINE -> StraightLine
                CoreRouteShapeType.TRUESHAPEWITHMEASURES -> TrueShapeWithMeasures
                else -> throw IllegalArgumentException("Could not convert internal CoreRouteShapeType enum value to public type.")
            }
        }
    }
}
