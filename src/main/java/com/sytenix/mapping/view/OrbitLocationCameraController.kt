package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A controller that target a specific location and orbit around it. The controller maintains the distance between the
 * camera and the target location as well as the heading and pitch of the camera orbiting the target location.
 */
public class OrbitLocationCameraController internal constructor(
    internal val coreOrbitLocationCameraController: CoreOrbitLocationCameraController
) : CameraController(coreOrbitLocationCameraController) {

    private var _targetLocation: Point? = null

    /**
     * Seeded from the core at construction so collectors get the current value before any change
     * callback fires. After that, only the distance listener below writes it.
     */
    private val _cameraDistance = MutableStateFlow(coreOrbitLocationCameraController.cameraDistance)
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    private val _cameraHeadingOffset = MutableStateFlow(coreOrbitLocationCameraController.cameraHeadingOffset)
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    private val _cameraPitchOffset = MutableStateFlow(coreOrbitLocationCameraController.cameraPitchOffset)
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    /**
     * Whether the camera distance would change or not in response to user input.
     */
    public var isCameraDistanceInteractive: Boolean
        get() =  coreOrbitLocationCameraController.isCameraDistanceInteractive
        set(value) {
            // Passes straight through to the core with no value kept on this side, so reads always
            // reflect the core.
            coreOrbitLocationCameraController.isCameraDistanceInteractive = value
        }

    /**
     * Whether the camera heading would change or not in response to user input.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() =  coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive = value
        }

    /**
     * Whether the camera pitch would change or not in response to user input.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() =  coreOrbitLocationCameraController.isCameraPitchOffsetInteractive
        set(value) {
            coreOrbitLocationCameraController.isCameraPitchOffsetInteractive = value
        }

    /**
     * The maximum distance from the target location the camera can move to.
     */
    public var maxCameraDistance: Double
        get() =  coreOrbitLocationCameraController.maxCameraDistance
        set(value) {
            coreOrbitLocationCameraController.maxCameraDistance = value
        }

    /**
     * The maximum heading offset.
     */
    public var maxCameraHeadingOffset: Double
        get() =  coreOrbitLocationCameraController.maxCameraHeadingOffset
        set(value) {
            coreOrbitLocationCameraController.maxCameraHeadingOffset = value
        }

    /**
     * The maximum pitch offset.
     */
    public var maxCameraPitchOffset: Double
        get() =  coreOrbitLocationCameraController.maxCameraPitchOffset
        set(value) {
            coreOrbitLocationCameraController.maxCameraPitchOffset = value
        }

    /**
     * The minimum distance from the target location the camera can move to.
     */
    public var minCameraDistance: Double
        get() =  coreOrbitLocationCameraController.minCameraDistance
        set(value) {
            coreOrbitLocationCameraController.minCameraDistance = value
        }

    /**
     * The minimum heading offset.
     */
    public var minCameraHeadingOffset: Double
        get() =  coreOrbitLocationCameraController.minCameraHeadingOffset
        set(value) {
            coreOrbitLocationCameraController.minCameraHeadingOffset = value
        }

    /**
     * The minimum pitch offset.
     */
    public var minCameraPitchOffset: Double
        get() =  coreOrbitLocationCameraController.minCameraPitchOffset
        set(value) {
            coreOrbitLocationCameraController.minCameraPitchOffset = value
        }

    /**
     * The location that the camera is anchored to.
     */
    public val targetLocation: Point
        get() {
            // The wrapped point is cached on first read. Nothing here clears the cache, so every
            // later read returns that same first wrapped point.
            return _targetLocation ?: Point.Factory.convertToPublic(coreOrbitLocationCameraController.targetLocation)!!.also {
                _targetLocation = it
            }
        }

    /**
     * Both public constructors delegate to the primary one, so the flows and callbacks are set up
     * the same way for each.
     */
    public constructor(targetPoint: Point, distance: Double) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            distance
        )
    )

    public constructor(targetPoint: Point, cameraPoint: Point) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            cameraPoint.corePoint
        )
    )

    /**
     * Reads the distance back from the core rather than from the callback arguments, so the flow
     * holds what the core reports when the notification arrives.
     */
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        _cameraDistance.value = coreOrbitLocationCameraController.cameraDistance
    }
    
    private val cameraHeadingOffsetChangedCallbackListener = CoreCameraControllerHeadingChangedCallbackListener {
        _cameraHeadingOffset.value = coreOrbitLocationCameraController.cameraHeadingOffset
    }

    private val cameraPitchOffsetChangedCallbackListener = CorePitchChangedCallbackListener {
        _cameraPitchOffset.value = coreOrbitLocationCameraController.cameraPitchOffset
    }

    /**
     * Property initializers and init blocks run in declaration order, so the three listeners above
     * already exist here. Moving this block above them would register null listeners. Every
     * constructor reaches this through the primary one.
     */
    init {
        coreOrbitLocationCameraController.setCameraDistanceChangedCallback(cameraDistanceChangedCallbackListener)
        coreOrbitLocationCameraController.setCameraHeadingOffsetChangedCallback(cameraHeadingOffsetChangedCallbackListener)
        coreOrbitLocationCameraController.setCameraPitchOffsetChangedCallback(cameraPitchOffsetChangedCallbackListener)
    }

    /**
     * Modify the distance, heading and pitch of the camera asynchronously over a duration.
     * Cancellation is rethrown rather than returned as a failed result.
     * @param distanceDelta The change to apply to the camera's distance.
     * @param headingDelta The change to apply to the camera's heading.
     * @param pitchDelta The change to apply to the camera's pitch.
     * @param duration The animation duration.
     */
    public suspend fun moveCamera(distanceDelta: Double, headingDelta: Double, pitchDelta: Double, duration: Float) : Result<Boolean> {
        // runCatching also catches CancellationException. onFailure rethrows it so that cancelling
        // the calling coroutine still cancels; every other failure comes back as Result.failure.
        return runCatching {
            // The awaited CoreElement is read as a Boolean. If the wrapper is null, the not-null
            // assertion throws, and runCatching turns that into a failed result.
            CoreTaskWrapper.Factory.convertToPublic(coreOrbitLocationCameraController.moveCameraAsync(
                distanceDelta,
                headingDelta,
                pitchDelta,
                duration
            ))!!.await { coreElement: CoreElement ->
                coreElement.valueAsBool
            }
        }.onFailure {
            if (it is CancellationException) {
                throw it
            }
        }
    }

    /**
     * Sets the camera distance.
     * @param cameraDistance the distance to set
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // This does not write _cameraDistance; that flow changes only when the core fires the
        // distance callback.
        coreOrbitLocationCameraController.setCameraDistance(cameraDistance)
    }

    /**
     * Sets heading offset that this controller uses to manage the camera heading.
     * @param cameraHeadingOffset the camera heading offset
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        coreOrbitLocationCameraController.setCameraHeadingOffset(cameraHeadingOffset)
    }

    /**
     * Sets the pitch offset that this controller uses to manage the camera pitch.
     * @param cameraPitchOffset the pitch offset to set
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        coreOrbitLocationCameraController.setCameraPitchOffset(cameraPitchOffset)
    }

    /**
     * Wraps an existing core controller through the primary constructor, so each wrap seeds new
     * flows and registers its own listeners on that core object.
     */
    internal object Factory :
        WrappingFactory<CoreOrbitLocationCameraController, OrbitLocationCameraController>(::OrbitLocationCameraController)
}
