package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreKMLViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

/**
 * A viewpoint with parameters for the view of the camera as defined by OGC KML. The parameters for views
 * can be either a LookAt or Camera type.
 */
class KmlViewpoint internal constructor(
    /**
     * The [CoreKMLViewpoint] wrapped by this object.
     */
    internal val coreKmlViewpoint: CoreKMLViewpoint
) {
    /**
     * The altitude mode to be used when calculating the location.
     */
    val altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlViewpoint.altitudeMode)

    companion object {
        /**
         * Creates a KML viewpoint using a camera position.
         *
         * @param cameraLocation a location of the Camera [Point]. This must have a non-null spatial reference. It
         * is recommended that the Z value is specified.
         * @param heading the degrees between 0 and 360 where 0 is north
         * @param pitch the degrees between 0 and 180 where 0 is looking directly down
         * @param roll the degrees between 0 and 360 where 0 is no tilt
         * @param altitudeMode the altitude mode to be used when calculating the location
         * @return the KmlViewpoint instance, or null if no viewpoint could be created
         * @throws IllegalArgumentException if no [SpatialReference] is provided
         */
        fun createWithCameraViewpoint(
            cameraLocation: Point,
            heading: Double,
            pitch: Double,
            roll: Double,
            altitudeMode: KmlAltitudeMode
        ): KmlViewpoint? {
            // Checked before any core call, so a missing spatial reference throws
            // IllegalArgumentException to the caller instead of coming back as null.
            require(cameraLocation.spatialReference != null) {
                "Camera location must have a non-null spatial reference."
            }

            // Only IllegalStateException is turned into a null result; any other exception raised
            // here reaches the caller unchanged.
            return try {
                Factory.convertToPublic(
                    CoreKMLViewpoint.createCameraViewpoint(
                        cameraLocation.corePoint,
                        heading,
                        pitch,
                        roll,
                        altitudeMode.coreKmlAltitudeMode
                    )
                )!!
            }catch (ise: IllegalStateException) {
                null
            }
        }

        /**
         * Creates a KML viewpoint using a look-at position.
         *
         * @param lookAtLocation a location of the look at [Point]. This must have a non-null spatial reference.
         * @param heading the degrees between 0 and 360 where 0 is north
         * @param pitch the degrees between 0 and 180 where 0 is looking directly down
         * @param range the distance in meters from this position
         * @param altitudeMode the altitude mode to be used when calculating the location
         * @return the KmlViewpoint instance, or null if no viewpoint could be created
         * @throws IllegalArgumentException if no [SpatialReference] is provided
         */
        fun createWithLookAtViewpoint(
            lookAtLocation: Point,
            heading: Double,
            pitch: Double,
            range: Double,
            altitudeMode: KmlAltitudeMode
        ): KmlViewpoint? {
            require(lookAtLocation.spatialReference != null) {
                "Look at location must have a non-null spatial reference."
            }

            // Same contract as the camera variant: only IllegalStateException becomes null, and
            // every other exception propagates.
            return try {
                Factory.convertToPublic(
                    CoreKMLViewpoint.createLookAtViewpoint(
                        lookAtLocation.corePoint,
                        heading,
                        pitch,
                        range,
                        altitudeMode.coreKmlAltitudeMode
                    )
                )!!
            } catch (ise: IllegalStateException) {
                null
            }
        }

        /**
         * Creates a KML viewpoint from a [Viewpoint].
         *
         * @param viewpoint the source viewpoint. The target geometry of the viewpoint must have a non-null spatial reference.
         * @return the KmlViewpoint instance, or null if none
         * @throws IllegalArgumentException if viewpoint has no [SpatialReference]
         */
        fun createWithViewpoint(viewpoint: Viewpoint): KmlViewpoint? {
            // The spatial reference is read from the target geometry, so a viewpoint whose
            // geometry has none is rejected here before it reaches the core.
            require(viewpoint.targetGeometry.spatialReference != null) {
                "Viewpoint must have a non-null spatial reference."
            }

            // As with the other factory functions, only IllegalStateException is mapped to a null
            // return.
            return try {
                Factory.convertToPublic(
                    CoreKMLViewpoint.createWithViewpoint(viewpoint.coreViewpoint)
                )!!
            }catch (ise: IllegalStateException) {
                null
            }
        }
    }

    /**
     * The angle specified in degrees between 0 and 360. 0 or 360 indicates due north.
     */
    val heading: Double
        get() = coreKmlViewpoint.heading

    /**
     * Caches the wrapped location so it is built only once. Later reads return this same Point
     * instance rather than converting the core point again.
     */
    private var _location: Point? = null

    /**
     * The location of the viewpoint.
     */
    val location: Point
        get() = _location ?: Point.Factory.convertToPublic(coreKmlViewpoint.location)!!.also {
            _location = it
        }

    /**
     * The pitch angle in degrees between 0 and 180, where 0 is looking directly down.
     */
    val pitch: Double
        get() = coreKmlViewpoint.pitch

    /**
     * The distance from the target location a camera may be.
     */
    val range: Double
        get() = coreKmlViewpoint.range

    /**
     * The angle indicating the camera's rotation about the direction of travel in degrees between 0 and 360,
     * where 0 is no tilt.
     */
    val roll: Double
        get() = coreKmlViewpoint.roll

    /**
     * The viewpoint type, [Camera], or [LookAt].
     */
    val type: KmlViewpointType
        get() = KmlViewpointType.Factory.convertToPublic(coreKmlViewpoint.type)

    /**
     * A factory object to create a [KmlViewpoint] instance from a [CoreKMLViewpoint] object.
     */
    internal object Factory : WrappingFactory<CoreKMLViewpoint, KmlViewpoint>(::KmlViewpoint)
}
