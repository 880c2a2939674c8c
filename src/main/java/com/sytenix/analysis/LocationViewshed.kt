package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.Camera

/**
 * An implementation of [Viewshed] which is based on a specific location.
 *
 */
public class LocationViewshed : Viewshed {

    /**
     * Creates a location viewshed analysis from a [camera]. The viewshed geometry
     * originates on the camera's target location and takes into account the
     * camera's field-of-view properties, such as [CoreCamera.heading], [CoreCamera.pitch],
     * [CoreCamera.horizontalFov], and [CoreCamera.verticalFov]. The [minDistance]
     * and [maxDistance] arguments allow you to define the overall distance extents
     * of the viewshed.
     *
     * @param camera The camera from which the analysis is generated
     * @param minDistance An optional value, measured in meters, representing the minimum
     * distance along the radius of the frustum geometry. The results between the minimum
     * distance and the camera's position are always marked as visible
     * @param maxDistance An optional value, measured in meters, representing the maximum
     * distance along the radius of the frustum geometry. Results beyond this distance
     * are hidden
     */
    public constructor (
        camera: Camera,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        coreLocationViewshed = CoreLocationViewshed(
            camera.coreCamera,
            if (minDistance == null || minDistance < 0 || minDistance.isNaN()) 0.0 else minDistance,
            if (maxDistance == null || maxDistance < 0 || maxDistance.isNaN()) 0.0 else maxDistance
        ),
        addToCache = true
    )

    /**
     * Creates a location viewshed analysis from a [location].
     *
     * The [location] parameter represents a point describing geographic location and
     * elevation of the frustum apex. The camera's [heading] and [pitch] settings
     * describe the orientation of the center of the viewshed, while the [horizontalAngle]
     * and [verticalAngle] are the horizontal and vertical fields of view.
     *
     * The [minDistance] and [maxDistance] arguments allow you to define the overall
     * distance extents of the viewshed. The analysis geometry, represented by a solid
     * 3D frustum that originates from the [location] coordinates and extends in space using the
     * viewshed settings, determines the visibility results.
     *
     * @param location A location representing the parameters of the frustum of the viewshed
     * @param heading the direction that the camera is facing, measured in degrees
     * clockwise from north. Valid values are 0 ≤ heading < 360.
     * @param pitch the direction in which the camera is facing perpendicular to the direction
     * specified by the heading parameter. It could also be thought of as the angle from the imaginary
     * earth plane to the axis in which the camera is pointing. An angle of 90 degrees will face straight
     * down at the earth's surface, while an angle of -90 degrees will face straight up.
     * Valid values are -90 < pitch < 90.
     * @param horizontalAngle horizontal angle in degrees of the camera's horizontal field-of-view.
     * Valid values are 0 < horizontalAngle < 360.
     * @param verticalAngle vertical angle in degrees of the camera's vertical field-of-view.
     * Valid values are 0 < verticalAngle < 360
     * @param minDistance An optional value, measured in meters, representing the minimum
     * distance along the radius of the frustum geometry. The results between the minimum
     * distance and the camera's position are always marked as visible
     * @param maxDistance An optional value, measured in meters, representing the maximum
     * distance along the radius of the frustum geometry. Results beyond this distance
     * are hidden
     */
    public constructor (
        location: Point,
        heading: Double,
        pitch: Double,
        horizontalAngle: Double,
        verticalAngle: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        coreLocationViewshed = CoreLocationViewshed(
            location.corePoint,
            heading,
            pitch,
            if (minDistance == null || minDistance < 0 || minDistance.isNaN()) 0.0 else minDistance,
            if (maxDistance == null || maxDistance < 0 || maxDistance.isNaN()) 0.0 else maxDistance,
            horizontalAngle,
            verticalAngle
        ),
        addToCache = true
    ){
        // Only this constructor keeps the caller's point. The camera constructor leaves _location
        // null, so the getter converts the core location on first read.
        _location = location
    }

    /**
     * The public constructors pass addToCache = true; Factory also builds wrappers through this
     * constructor from existing core objects.
     */
    internal constructor (coreLocationViewshed: CoreLocationViewshed, addToCache: Boolean) : super(
        coreViewshed = coreLocationViewshed
    ) {
        this.coreLocationViewshed = coreLocationViewshed
        if (addToCache) {
            // The cache is keyed on the core object, so a later convertToPublic of the same core
            // viewshed returns this wrapper.
            Factory.cache(coreLocationViewshed, this)
        }
    }

    /**
     * Get or set the direction that the camera is facing, measured in degrees clockwise from north.
     * Valid values are 0 <= heading < 360.
     */
    public var heading: Double
        get() = coreLocationViewshed.heading
        set(value) {
            // Heading is not range-checked here and has no local copy; every read goes to the core
            // object.
            coreLocationViewshed.heading = value
        }

    /**
     * Get or set the geographic location and elevation of the frustum apex.
     */
    public var location: Point
        get() = _location ?: Point.Factory.convertToPublic(coreLocationViewshed.location)!!.also {
            // Converted once from the core location and kept, so repeated reads return the same
            // Point.
            _location = it
        }
        set(point) {
            // The wrapper field and the core location are set together so they stay in step.
            _location = point
            coreLocationViewshed.location = point.corePoint
        }

    /**
     * The direction perpendicular to the direction set by heading. This can also be thought of as the
     * angle from the horizontal to the camera's view direction. An angle of 90 faces straight down.
     * Valid values are -90 < pitch < 90.
     */
    public var pitch: Double
        get() = coreLocationViewshed.pitch
        set(value) {
            // Pitch is forwarded as given, like heading, with no local copy.
            coreLocationViewshed.pitch = value
        }

    /**
     * Updates this viewshed's geometry to match the parameters of the given [camera] while preserving other
     * viewshed-specific values such as [frustumOutlineVisible], [obstructedColor], and [visibleColor].
     */
    public fun updateFromCamera(camera: Camera) {
        // The camera's parameters are applied to the core viewshed.
        coreLocationViewshed.updateFromCamera(camera.coreCamera)
        _location = null
    }

    internal val coreLocationViewshed: CoreLocationViewshed

    /**
     * Null until set by the location constructor, the setter, or the first read of location.
     */
    private var _location: Point? = null

    /**
     * Creates or reuses the LocationViewshed wrapper for a given core viewshed.
     */
    internal object Factory : WrapperCachingFactory<CoreLocationViewshed, LocationViewshed>(
        ::LocationViewshed
    )
}
