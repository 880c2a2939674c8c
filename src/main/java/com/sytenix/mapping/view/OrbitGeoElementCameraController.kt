package com.sytenix.mapping.view

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The camera controller to view a geo element in the scene from customizable heading, pitch
 * angles, and distance.
 */
public class OrbitGeoElementCameraController internal constructor(
    internal val coreOrbitGeoElementCameraController: CoreOrbitGeoElementCameraController
) : CameraController(
    coreOrbitGeoElementCameraController
) {

    /**
     * Constructs a camera controller to orbit around the given [targetGeoElement] view using the
     * given [distance]. Distance must be greater than 0 and also meets any geometry type
     * constraints, in the case of polygon or polyline for example. By default, both the camera
     * heading and pitch angles are allowed to vary.
     *
     * @param targetGeoElement The target geo element to orbit around.
     * @param distance The distance from the target geo element in meters.
     */
    public constructor(targetGeoElement: GeoElement, distance: Double) : this(
        CoreOrbitGeoElementCameraController(targetGeoElement.coreElement, distance)
    ) {
        // This body runs after the primary constructor, every property initializer and the init
        // block. Keeping the caller's instance makes targetGeoElement return the very object
        // passed in, not a new wrapper around its core element.
        _targetGeoElement = targetGeoElement
    }

    /**
     * Seeded from the core at construction, so collectors get the current distance at once. Later
     * values arrive only through cameraDistanceChangedCallbackListener.
     */
    private val _cameraDistance = MutableStateFlow(coreOrbitGeoElementCameraController.cameraDistance)

    /**
     * The current camera distance in meters.
     */
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    /**
     * Called when the camera distance has changed.
     * Updates the [cameraDistance] state flow with the new value.
     */
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        // The new value is read back from the core, not taken from the callback. StateFlow drops a
        // value equal to the current one, so a repeated distance causes no emission.
        _cameraDistance.value = coreOrbitGeoElementCameraController.cameraDistance
    }

    /**
     * The current camera heading offset relative to the target feature in degrees.
     */
    private val _cameraHeadingOffset = MutableStateFlow(coreOrbitGeoElementCameraController.cameraHeadingOffset)
    /**
     * Read-only view. Only the heading listener writes _cameraHeadingOffset.
     */
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    /**
     * Called when the camera heading offset has changed.
     * Updates the [cameraHeadingOffset] state flow with the new value.
     */
    private val cameraHeadingOffsetChangedCallbackListener = CoreCameraControllerHeadingChangedCallbackListener {
        // This works like the distance listener: the value is re-read from the core, and equal
        // values are not emitted again.
        _cameraHeadingOffset.value = coreOrbitGeoElementCameraController.cameraHeadingOffset
    }

    /**
     * The current camera pitch offset relative to the target feature in degrees.
     */
    private val _cameraPitchOffset = MutableStateFlow(coreOrbitGeoElementCameraController.cameraPitchOffset)
    /**
     * Read-only view. Only the pitch listener writes _cameraPitchOffset.
     */
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    /**
     * Called when the camera pitch offset has changed.
     * Updates the [cameraPitchOffset] state flow with the new value.
     */
    private val cameraPitchOffsetChangedCallbackListener = CorePitchChangedCallbackListener {
        _cameraPitchOffset.value = coreOrbitGeoElementCameraController.cameraPitchOffset
    }


    /**
     * Sets whether automatic updating of the camera heading is enabled. When enabled, the camera heading is automatically updated
     * to keep the feature fixed in view horizontally. Interactive heading offset adjustments are not allowed when
     * this property is true and any applied interactive heading offset is reset to zero. However, heading offsets modifications
     * made using [OrbitGeoElementCameraController.moveCamera] and
     * [OrbitGeoElementCameraController.setCameraHeadingOffset] are still allowed.
     *
     * **Note:**
     * * This is true by default.
     */
    public var isAutoHeadingEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoHeadingEnabled
        set(autoHeadingEnabled) {
            // No local copy is kept, so the getter reads the core each time.
            coreOrbitGeoElementCameraController.isAutoHeadingEnabled = autoHeadingEnabled
        }

    /**
     * Whether automatic updating of the camera pitch is enabled. When enabled, the camera pitch is automatically updated
     * to keep the target feature fixed in view vertically. Interactive camera pitch offset adjustments are not allowed
     * when this property is true and any applied interactive pitch offset is reset to zero. However, pitch
     * offset modifications made using [OrbitGeoElementCameraController.moveCamera] and
     * [OrbitGeoElementCameraController.setCameraPitchOffset] are still allowed.
     *
     * **Note:**
     * * This is true by default.
     */
    public var isAutoPitchEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoPitchEnabled
        set(autoPitchEnabled) {
            coreOrbitGeoElementCameraController.isAutoPitchEnabled = autoPitchEnabled
        }

    /**
     * Whether automatic updating of the camera roll is enabled. When enabled, the camera roll is automatically updated
     * to keep the target feature fixed in view vertically. Interactive camera roll adjustments are not allowed
     * when this property is true.
     *
     * **Note:**
     * * This is true by default.
     */
    public var isAutoRollEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoRollEnabled
        set(rollEnabled) {
            coreOrbitGeoElementCameraController.isAutoRollEnabled = rollEnabled
        }

    /**
     * Whether interactions with the view can change the camera distance.
     *
     * **Note:**
     * * This is true by default.
     */
    public var isCameraDistanceInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraDistanceInteractive
        set(cameraDistanceInteractive) {
            coreOrbitGeoElementCameraController.isCameraDistanceInteractive = cameraDistanceInteractive
        }

    /**
     * Whether interactions with the view can change the camera heading offset.
     *
     * **Note:**
     * * This is true by default.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraHeadingOffsetInteractive
        set(cameraHeadingOffsetInteractive) {
            coreOrbitGeoElementCameraController.isCameraHeadingOffsetInteractive = cameraHeadingOffsetInteractive
        }

    /**
     * Whether interactions with the view can change the camera pitch offset.
     *
     * **Note:**
     * * This is true by default.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraPitchOffsetInteractive
        set(cameraPitchOffsetInteractive) {
            coreOrbitGeoElementCameraController.isCameraPitchOffsetInteractive = cameraPitchOffsetInteractive
        }

    /**
     * The maximum distance the camera is allowed to zoom out.
     */
    public var maxCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.maxCameraDistance
        set(maxCameraDistance) {
            coreOrbitGeoElementCameraController.maxCameraDistance = maxCameraDistance
        }

    /**
     * The maximum offset in degrees the camera is allowed to orbit towards the right of the feature.
     */
    public var maxCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.maxCameraHeadingOffset
        set(maxCameraHeadingOffset) {
            coreOrbitGeoElementCameraController.maxCameraHeadingOffset = maxCameraHeadingOffset
        }

    /**
     * The maximum offset in degrees the camera is allowed to orbit upwards towards the top of the feature.
     */
    public var maxCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.maxCameraPitchOffset
        set(maxCameraPitchOffset) {
            coreOrbitGeoElementCameraController.maxCameraPitchOffset = maxCameraPitchOffset
        }

    /**
     * The minimum distance the camera is allowed to zoom in.
     */
    public var minCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.minCameraDistance
        set(minCameraDistance) {
            coreOrbitGeoElementCameraController.minCameraDistance = minCameraDistance
        }

    /**
     * The minimum offset in degrees the camera is allowed to orbit towards the left of the feature.
     */
    public var minCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.minCameraHeadingOffset
        set(minCameraHeadingOffset) {
            coreOrbitGeoElementCameraController.minCameraHeadingOffset = minCameraHeadingOffset
        }

    /**
     * The minimum offset in degrees the camera is allowed to orbit downwards towards the bottom of the feature.
     */
    public var minCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.minCameraPitchOffset
        set(minCameraPitchOffset) {
            coreOrbitGeoElementCameraController.minCameraPitchOffset = minCameraPitchOffset
        }

    /**
     * Only the public constructor sets this. Instances made through Factory leave it uninitialized
     * until targetGeoElement is first read.
     */
    private lateinit var _targetGeoElement: GeoElement

    /**
     * The geo element camera is focused on.
     */
    public val targetGeoElement: GeoElement
        get() {
            // Lazily wraps the core element on first access when it was not passed to the constructor.
            if (!::_targetGeoElement.isInitialized) {
                // The result is cached after the first read, so later calls return the same
                // wrapper. The !! throws NullPointerException when the core yields null, and the
                // cast throws ClassCastException when the wrapper is not a GeoElement.
                _targetGeoElement = coreOrbitGeoElementCameraController.targetGeoElement.convertToPublic<Any?>()!! as GeoElement
            }
            return _targetGeoElement
        }

    /**
     * The current x-offset.
     */
    public var targetOffsetX: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetX
        set(targetOffsetX) {
            coreOrbitGeoElementCameraController.targetOffsetX = targetOffsetX
        }

    /**
     * The current y-offset.
     */
    public var targetOffsetY: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetY
        set(targetOffsetY) {
            coreOrbitGeoElementCameraController.targetOffsetY = targetOffsetY
        }

    /**
     * The current z-offset.
     */
    public var targetOffsetZ: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetZ
        set(targetOffsetZ) {
            coreOrbitGeoElementCameraController.targetOffsetZ = targetOffsetZ
        }

    /**
     * Sets the target vertical screen factor. This sets the vertical position of the target feature origin within the view.
     * The vertical screen position of the feature origin is computed using the following formula:
     * ``Screen y = view height * targetVerticalScreenFactor``
     *
     * The value must be between 0 and 1, inclusive, and refers to the bottom (0) and top (1) of the view respectively.
     * The default value is .5f, which vertically centers the origin point inside of the view.
     *
     * Requires [OrbitGeoElementCameraController.isAutoPitchEnabled] to be true.
     * Values other than .5 are only allowed when tilted and [OrbitGeoElementCameraController.isAutoHeadingEnabled]
     * is true. Values outside of this range are automatically clamped.
     *
     * **Note:**
     * * Values in the range (0, 1] are able to utilize the view space less efficiently than values between (0, 1).
     * This could result in features with large vertical elements being cut off when close to the feature.
     */
    public var targetVerticalScreenFactor: Float
        get() = coreOrbitGeoElementCameraController.targetVerticalScreenFactor
        set(targetVerticalScreenFactor) {
            // There is no range check here. The value goes to the core as given.
            coreOrbitGeoElementCameraController.targetVerticalScreenFactor = targetVerticalScreenFactor
        }

    /**
     * Set distance from the target geo element in meters.
     * Constrained by [OrbitGeoElementCameraController.minCameraDistance] and
     * [OrbitGeoElementCameraController.maxCameraDistance].
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // The cameraDistance flow is not updated here. It changes only once the core fires the
        // distance-changed callback.
        coreOrbitGeoElementCameraController.setCameraDistance(cameraDistance)
    }

    /**
     * Set the heading offset relative to the geo element in degrees. Heading offsets improve the
     * look of the model based on the map and model orientation. Set the heading offset to align the
     * direction that your model is facing with the direction the camera is facing. For example,
     * if your model was facing north facing and you wanted to get the best view, you would set the
     * heading offset to 90 degrees.
     * Constrained by [OrbitGeoElementCameraController.minCameraHeadingOffset] and
     * [OrbitGeoElementCameraController.maxCameraHeadingOffset].
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        // The cameraHeadingOffset flow changes only when the core fires its heading callback, not
        // as a direct result of this call.
        coreOrbitGeoElementCameraController.setCameraHeadingOffset(cameraHeadingOffset)
    }

    /**
     * Set the pitch offset relative to the geo element in degrees.
     * Constrained by [OrbitGeoElementCameraController.minCameraPitchOffset] and
     * [OrbitGeoElementCameraController.maxCameraPitchOffset].
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        // The cameraPitchOffset flow changes only when the core fires its pitch callback, not as a
        // direct result of this call.
        coreOrbitGeoElementCameraController.setCameraPitchOffset(cameraPitchOffset)
    }

    /**
     * Moves the camera from its current position by the specified changes in distance, heading, and pitch. The camera position will
     * be unchanged for all input values of 0. When the operation finishes and the camera has
     * completed moving, [Result.success] will be returned with the completion status [Boolean] indicating whether the camera
     * moved to the desired position. If the operation was interrupted or did not complete for any reason,
     * [Result.failure] will be returned with a status describing why the camera did not move.
     *
     * If the final camera position exceeds the controller's defined limits (e.g. maximum heading, pitch, or distance),
     * the camera will stop at the nearest valid position and the request will complete with [Result.success] and
     * a completion status `false`.
     *
     * ``` kotlin
     * // Pull the camera away from the target feature over 1.5 seconds.
     * cameraController.moveCamera(200.0, 0.0, 0.0, 1.5f)
     * ```
     *
     * @param distanceDelta The value to add (or subtract if negative) to the current camera distance in meters.
     * @param headingDelta The value to add (or subtract if negative) to the current heading offset in degrees.
     * @param pitchDelta The value to add (or subtract if negative) to the current pitch offset in degrees.
     * @param duration The duration of the animation. Setting this value to zero will result in the animation completing immediately.
     *
     * @return A [Result] value containing [Boolean] indicating if the final camera position was achieved.
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> {
        // runCatching catches every Throwable, including the CancellationException thrown when the
        // awaiting coroutine is cancelled. That is why the result is checked below.
        val result = runCatching {
            // A null from convertToPublic makes !! throw NullPointerException inside runCatching,
            // so it comes back as Result.failure instead of escaping. The core element's
            // valueAsBool becomes the success value.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.moveCameraAsync(
                    distanceDelta,
                    headingDelta,
                    pitchDelta,
                    duration
                )
            )!!.await<Boolean> { coreElement -> coreElement.valueAsBool }
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // If cancellation came back as Result.failure, a cancelled caller would carry on as if the
        // move had merely failed. The is check also matches subclasses. On the JVM,
        // kotlinx.coroutines.CancellationException is this same java.util.concurrent type.
        if (exception is CancellationException) {
            throw exception
        }
        // This is either success with the core's Boolean, or failure holding any other exception
        // raised while starting or awaiting the task.
        return result
    }

    /**
     * Sets the offset relative to the feature origin in the local coordinate system of the scene, where the z
     * direction is relative to the origin at ground level, x is right, and y is forward. When the operation finishes
     * and the target feature's local offsets have arrived at the requested values, [Result.success] will be returned
     * with the completion status [Boolean]. If the operation was interrupted or did not complete for any reason,
     * [Result.failure] will be returned with a status describing why the camera did not move.
     *
     * If the final camera position exceeds the controller's defined limits (e.g. maximum heading, pitch, or distance),
     * the camera will stop at the nearest valid position and the request will complete with [Result.success] and
     * a completion status `false`.
     *
     * ``` kotlin
     * // Set the y-offset relative to the feature origin to 4.0.
     * cameraController.setTargetOffsets(0.0, 4.0, 0.0, 3.2f)
     * ```
     *
     * @param x The value, in world units, at which to place the camera relative to the local x-axis.
     * @param y The value, in world units, at which to place the camera relative to the local y-axis.
     * @param z The value, in world units, at which to place the camera relative to the local z-axis.
     * @param duration The duration of the animation. Setting this value to zero will result in the camera moving immediately.
     *
     * @return A [Result] value with [Boolean] indicating if the final position of the camera has been reached.
     */
    public suspend fun setTargetOffsets(
        x: Double,
        y: Double,
        z: Double,
        duration: Float
    ): Result<Boolean> {
        // This is handled like moveCamera. runCatching also traps cancellation, so the result is
        // checked below.
        val result = runCatching {
            // A null task makes !! throw inside runCatching, which yields Result.failure. The
            // success value is the core element's valueAsBool.
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.setTargetOffsetsAsync(
                    x,
                    y,
                    z,
                    duration
                )
            )!!.await<Boolean> { coreElement -> coreElement.valueAsBool }
        }
        // Cancellation is rethrown instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // Rethrowing keeps a cancelled coroutine cancelled instead of reporting an ordinary
        // failure. Subclasses of CancellationException match as well.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * This wraps core controllers that already exist. Instances built this way skip the public
     * constructor, so targetGeoElement is resolved lazily from the core.
     */
    internal object Factory :
        WrappingFactory<CoreOrbitGeoElementCameraController, OrbitGeoElementCameraController>(::OrbitGeoElementCameraController)

    /**
     * Kotlin runs property initializers and init blocks in source order. This block must stay
     * after the listener and state flow declarations, so that both exist before the core is handed
     * the listeners and can call back.
     */
    init {
        /**
         * Registration happens on both construction paths, the public constructor and Factory,
         * because both go through the primary constructor.
         */
        coreOrbitGeoElementCameraController.setCameraDistanceChangedCallback(
            cameraDistanceChangedCallbackListener
        )
        coreOrbitGeoElementCameraController.setCameraHeadingOffsetChangedCallback(
            cameraHeadingOffsetChangedCallbackListener
        )
        coreOrbitGeoElementCameraController.setCameraPitchOffsetChangedCallback(
            cameraPitchOffsetChangedCallbackListener
        )
    }
}
