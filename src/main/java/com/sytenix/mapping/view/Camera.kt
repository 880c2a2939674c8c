package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreCamera
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the view camera.
 *
 * @property location The [Point] geometry (x: longitude, y: latitude, z: altitude) position of the camera in the world.
 * @property heading The heading in degrees.
 * @property pitch The pitch in degrees from the ground plane down.
 * @property roll The roll in degrees around the camera's direction vector.
 * @property transformationMatrix The [TransformationMatrix] that describes the relationship of the viewpoint's coordinate system to the world origin point.
 */
public class Camera {
    /**
     * All camera state lives in this core object. Only location and the transformation matrix are
     * cached as public wrappers.
     */
    internal val coreCamera: CoreCamera

    /**
     * The first read converts the core location and caches it, so later reads return the same
     * Point instance. The cache cannot go stale because nothing in this class changes the core
     * camera; every movement method returns a new Camera.
     */
    public val location: Point get() = _location ?: Point.Factory.convertToPublic(coreCamera.location)!!.also { _location = it }

    /**
     * Null until location is first read or until a constructor fills it.
     */
    private var _location: Point? = null

    /**
     * Heading, pitch and roll are plain numbers read from the core camera on every access, so they
     * are not cached.
     */
    public val heading: Double get() = coreCamera.heading

    public val pitch: Double get() = coreCamera.pitch

    public val roll: Double get() = coreCamera.roll

    /**
     * The matrix is cached the same way as location: it is converted on first read and the same
     * instance is returned afterwards.
     */
    public val transformationMatrix: TransformationMatrix get() = _transformationMatrix ?: TransformationMatrix.Factory.convertToPublic(coreCamera.transformationMatrix)!!.also { _transformationMatrix = it }

    /**
     * Null until the matrix is first read, unless the matrix constructor supplied it.
     */
    private var _transformationMatrix: TransformationMatrix? = null

    public constructor(coreCamera: CoreCamera) {
        // No cache is filled here, so location and transformationMatrix are converted from the
        // core camera on first access.
        this.coreCamera = coreCamera
    }

    /**
     * Creates a Camera object with given position and angles.
     *
     * @param latitude The latitude of the camera in degrees.
     * @param longitude The longitude of the camera in degrees.
     * @param altitude The altitude of the camera.
     * @param heading The heading in degrees.
     * @param pitch The pitch in degrees from the ground plane down.
     * @param roll The amount to rotate the camera around the direction vector, in degrees.
     */
    public constructor(
        latitude: Double,
        longitude: Double,
        altitude: Double,
        heading: Double,
        pitch: Double,
        roll: Double
    ) : this(
        CoreCamera(latitude, longitude, altitude, heading, pitch, roll)
    )

    /**
     * Creates a Camera object with given position and angles.
     *
     * @param locationPoint The [Point] geometry (x: longitude, y: latitude, z: altitude) position of the camera in the world.
     * @param heading The heading in degrees.
     * @param pitch The pitch in degrees from the ground plane down.
     * @param roll The amount to rotate the camera around the direction vector, in degrees.
     */
    public constructor(
        locationPoint: Point,
        heading: Double,
        pitch: Double,
        roll: Double
    ) : this(
        CoreCamera(locationPoint.corePoint, heading, pitch, roll)
    )

    /**
     * Creates a Camera object with the given look at point and angles.
     *
     * @param lookAtPoint The [Point] geometry (x: longitude, y: latitude, z: altitude) position where the camera points.
     * @param distance The distance between the camera and the look at point.
     * @param heading The heading in degrees.
     * @param pitch The pitch in degrees from the ground plane down.
     * @param roll The amount to rotate the camera around the direction vector, in degrees.
     */
    public constructor(
        lookAtPoint: Point,
        distance: Double,
        heading: Double,
        pitch: Double,
        roll: Double
    ) : this(
        CoreCamera(lookAtPoint.corePoint, distance, heading, pitch, roll)
    )

    /**
     * Creates a Camera object with the given transformation matrix.
     *
     * @param transformationMatrix The [TransformationMatrix] that describes the relationship of the viewpoint's coordinate system to the world origin point.
     */
    public constructor(
        transformationMatrix: TransformationMatrix
    ) : this(
        CoreCamera(transformationMatrix.coreTransformationMatrix)
    ) {
        // Seeds the cache with the caller's matrix, so transformationMatrix returns that same
        // instance instead of converting one from the core camera.
        _transformationMatrix = transformationMatrix
    }

    /**
     * Returns a Camera object with altitude elevated by a specified vertical distance.
     *
     * @param deltaAltitude The vertical distance by which to move the camera. If this value is negative, the camera moves downward. Providing a NaN value for deltaAltitude will result in no change.
     */
    public fun elevate(
        deltaAltitude: Double
    ): Camera = coreCamera.elevate(
        if(deltaAltitude.isNaN()) 0.0 else deltaAltitude
    ).let { Factory.convertToPublic(it)!! }

    /**
     * Returns a Camera object by moving its location in the direction of the camera heading a specified distance.
     *
     * @param distance The distance by which the camera location moves in the direction of the camera's heading. Providing a NaN value for distance will result in no change.
     */
    public fun moveForward(
        distance: Double
    ): Camera = coreCamera.moveForward(
        if(distance.isNaN()) 0.0 else distance
    ).let { Factory.convertToPublic(it)!! }

    /**
     * Creates a new Camera object by moving the camera from its current location to a new location.
     *
     * @param location The [Point] geometry (x: longitude, y: latitude, z: altitude) position to which to move the camera.
     */
    public fun moveTo(
        location: Point
    ): Camera = coreCamera.moveTo(
        location.corePoint
    ).let { Factory.convertToPublic(it)!! }

    /**
     * Moves the current Camera towards an object with a given distance.
     *
     * @param targetPoint The [Point] geometry (x: longitude, y: latitude, z: altitude) position of the target toward which to move the camera.
     * @param distance The distance in the direction of the target. Providing a NaN value for distance will result in no change.
     */
    public fun moveToward(
        targetPoint: Point,
        distance: Double
    ): Camera = coreCamera.moveToward(
        targetPoint.corePoint,
        if(distance.isNaN()) 0.0 else distance
    ).let { Factory.convertToPublic(it)!! }

    /**
     * Rotates the camera around the given point.
     *
     * @param targetPoint The [Point] geometry (x: longitude, y: latitude, z: altitude) position of the target location around which to rotate the camera.
     * @param deltaHeading The delta heading in degrees to add to the current heading. A NaN value is treated as 0.
     * @param deltaPitch The delta pitch in degrees to add to the current pitch. A NaN value is treated as 0.
     * @param deltaRoll The delta roll in degrees to add to the current roll angle. A NaN value is treated as 0.
     */
    public fun rotateAround(
        targetPoint: Point,
        deltaHeading: Double,
        deltaPitch: Double,
        deltaRoll: Double
    ): Camera = coreCamera.rotateAround(
        targetPoint.corePoint,
        if(deltaHeading.isNaN()) 0.0 else deltaHeading,
        if(deltaPitch.isNaN()) 0.0 else deltaPitch,
        if(deltaRoll.isNaN()) 0.0 else deltaRoll
    ).let { Factory.convertToPublic(it)!! }

    /**
     * Rotates the camera to a new heading, pitch, and roll.
     *
     * @param heading The new camera heading in degrees. A NaN value is treated as 0.
     * @param pitch The new camera pitch in degrees from the ground plane down. A NaN value is treated as 0.
     * @param roll The new amount to roll the camera around the direction vector in degrees. A NaN value is treated as 0.
     */
    public fun rotateTo(
        heading: Double,
        pitch: Double,
        roll: Double
    ): Camera = coreCamera.rotateTo(
        if(heading.isNaN()) 0.0 else heading,
        if(pitch.isNaN()) 0.0 else pitch,
        if(roll.isNaN()) 0.0 else roll
    ).let { Factory.convertToPublic(it)!! }

    /**
     * Returns a new camera with zoom factor relative to the target location.
     *
     * This method returns the resulting camera without altering the state of this camera.
     *
     * @param targetPoint The [Point] geometry (x: longitude, y: latitude, z: altitude) position of the target location.
     * @param factor The zoom factor. A NaN value is treated as 0.
     */
    public fun zoomToward(
        targetPoint: Point,
        factor: Double
    ): Camera = coreCamera.zoomToward(
        targetPoint.corePoint,
        if(factor.isNaN()) 0.0 else factor
    ).let { Factory.convertToPublic(it)!! }


    /**
     * Wraps the core cameras returned by the movement methods. Each result is a new Camera with
     * empty caches, and the original camera is left unchanged.
     */
    internal object Factory : WrappingFactory<CoreCamera, Camera>(::Camera)
}
