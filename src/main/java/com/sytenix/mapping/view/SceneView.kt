package com.sytenix.mapping.view

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.WindowManager

import androidx.lifecycle.LifecycleOwner

import com.sytenix.Color
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreRenderFrameCallbackCallbackListener
import com.sytenix.internal.jni.CoreSceneView
import com.sytenix.internal.jni.CoreTotalMemoryRequestCallbackCallbackListener
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.view.internal.DefaultSceneViewOnTouchListener

import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.SharedFlow

/**
 * A view for displaying a [ArcGISScene] in 3D.
 */
public class SceneView : GeoView {

    /**
     * Creates an instance of view for displaying a [ArcGISScene].
     *
     * @param context the context of the current state
     * @param attrs the attributes associated with the view
     */
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Creates an instance of view for displaying a [ArcGISScene].
     *
     * @param context the context of the current state
     */
    public constructor(context: Context) : this(context, null)

    private lateinit var coreSceneView: CoreSceneView

    private val isDisposed = AtomicBoolean(false)

    /**
     * This initializer runs before the init block, because property initializers and init blocks
     * run in declaration order. That is why setOnTouchListener can use it there.
     */
    private val defaultOnTouchListener = DefaultSceneViewOnTouchListener(context = context, sceneView = this)

    private lateinit var totalMemoryRequestListener: CoreTotalMemoryRequestCallbackCallbackListener

    private var _scene: ArcGISScene? = null

    /**
     * Current scene to display in the view.
     */
    public var scene: ArcGISScene?
        get() {
            // The public wrapper is cached after the first read. If the core returns null, the
            // cache stays null and the core is asked again on each read.
            if (_scene == null) {
                _scene = ArcGISScene.Factory.convertToPublic(coreSceneView.scene)
            }
            return _scene
        }
        set(value) {
            // The cached value is set along with the core value, so the getter returns this same
            // instance.
            _scene = value
            coreSceneView.scene = value?.coreScene
        }

    private var _cameraController: CameraController? = null

    /**
     * Camera controller used by the [SceneView] to move the camera.
     */
    public var cameraController: CameraController
        get() {
            if (_cameraController == null) {
                // The !! throws if the core has no camera controller.
                _cameraController = CameraController.Factory.convertToPublic(coreSceneView.cameraController)!!
            }
            return _cameraController as CameraController
        }
        set(value) {
            _cameraController = value
            coreSceneView.cameraController = value.coreCameraController
        }

    /** Space effect of the scene.
     */
    public var spaceEffect: SpaceEffect
        get() = SpaceEffect.Factory.convertToPublic(coreSceneView.spaceEffect)
        set(value) {
            coreSceneView.spaceEffect = value.coreSpaceEffect
        }

    private var _analysisOverlays: MutableListImpl<AnalysisOverlay>? = null

    /** The collection of analysis overlays in the scene view.
     */
    public val analysisOverlays: MutableList<AnalysisOverlay>
        get() {
            if (_analysisOverlays == null) {
                // The wrapper is created once, and the same list instance is returned after that.
                _analysisOverlays = coreSceneView.analysisOverlays.convertToPublic()
            }
            return _analysisOverlays as MutableList<AnalysisOverlay>
        }

    /**
     * The mode used for lighting the scene based on the current sun time. Typically used in
     * conjunction with [sunTime].
     */
    public var sunLighting: LightingMode
        get() = LightingMode.Factory.convertToPublic(coreSceneView.sunLighting)
        set(value) {
            coreSceneView.sunLighting = value.coreLightingMode
        }

    private var _sunTime: Instant? = null

    /**
     * The date and time of sun position for lighting scene. Typically used in conjunction with [sunLighting].
     */
    public var sunTime: Instant
        get() {
            if (_sunTime == null) {
                // After the first read, the cached Instant is returned. Only this setter updates
                // it; a sun time changed on the core by other means is not seen here.
                _sunTime = coreSceneView.sunTime.instant
            }
            return _sunTime as Instant
        }
        set(value) {
            _sunTime = value
            coreSceneView.sunTime = value.coreDateTime
        }

    /**
     * The color of the ambient light in the scene.
     */
    public var ambientLightColor: Color
        get() = Color.Factory.convertToPublic(coreSceneView.ambientLightColor)!!
        set(value) {
            coreSceneView.ambientLightColor = value.coreColor
        }

    /**
     * Determines the appearance of the sky and sun effects at the horizon.
     */
    public var atmosphereEffect: AtmosphereEffect
        get() = AtmosphereEffect.Factory.convertToPublic(coreSceneView.atmosphereEffect)
        set(value) {
            coreSceneView.atmosphereEffect = value.coreAtmosphereEffect
        }

    /**
     * The angle created across the diagonal of the view. This is used to control the camera's
     * field of view in the case of symmetrical lenses.
     */
    public val fieldOfView: Double
        get() = coreSceneView.fieldOfView

    /**
     * The distortion ratio applied across the diagonal of the view. This is used to control the camera's
     * lens distortion in the case of symmetrical wide angle (fisheye) lenses.
     */
    public val fieldOfViewDistortionRatio: Double
        get() = coreSceneView.fieldOfViewDistortionRatio

    /**
     * Specifies whether rendering should be done manually or automatically. When set to `true`,
     * rendering is done manually by calling [renderFrame]. Once enabled, it stays enabled.
     */
    public var isManualRenderingEnabled: Boolean = false
        set(value) {
            // Once true, the flag stays true: a later false is ignored, so manual rendering cannot
            // be switched back off.
            field = if (isManualRenderingEnabled) true else value
        }

    /**
     * Returns a [Camera] which represents the current viewpoint of the scene.
     */
    public fun getCurrentViewpointCamera(): Camera =
        Camera.Factory.convertToPublic(coreSceneView.currentViewpointCamera)!!

    init {
        if (!isInEditMode) {
            // Nothing is created in edit mode, so the lateinit coreSceneView stays unset. Any
            // property that reaches the core would then throw
            // UninitializedPropertyAccessException.
            coreGeoView = createCoreView(context)
            // createCoreView sets coreSceneView through also, so the lateinit field is ready
            // before onCoreViewCreated and everything after it.
            onCoreViewCreated()

            textureView = TextureView(context)
            renderer = RenderingThread(this)
            renderer.start()
            // The rendering thread must be started and ready before it becomes the surface texture
            // listener and before the texture view is attached. Attaching can deliver surface
            // callbacks to it.
            renderer.waitUntilReady()

            textureView.surfaceTextureListener = renderer
            addView(textureView)

            // Each frame request from the core is forwarded to the renderer's draw(), and the
            // listener is kept in a field.
            drawRequestedListener = CoreRenderFrameCallbackCallbackListener { renderer.draw() }
            setDrawRequestCallback(drawRequestedListener)

            setOnTouchListener(defaultOnTouchListener)
            initializeMemoryLimit(context)
            // The value is read when the core asks, not when the callback is created, so it
            // reflects memoryLimit at request time.
            totalMemoryRequestListener = CoreTotalMemoryRequestCallbackCallbackListener {
                coreSceneView.setTotalMemory(memoryLimit)
            }
            coreSceneView.setTotalMemoryCallback(totalMemoryRequestListener)
        }
    }

    /**
     * Returns a [LocationToScreenResult] with the screen location for the given [point].
     *
     * @param point Location in the scene space.
     */
    public fun locationToScreen(point: Point): LocationToScreenResult {
        return LocationToScreenResult.Factory.convertToPublic(
            coreSceneView.locationToScreen(point.corePoint)
        )!!
    }

    /**
     * Returns the intersection with the base surface from the given screen coordinate. Returns null
     * if there is no intersection beneath the input screen coordinate.
     *
     * @param screenCoordinate Screen coordinate.
     */
    public fun screenToBaseSurface(screenCoordinate: DoubleXY): Point? {
        val corePoint = coreSceneView.screenToBaseSurface(screenCoordinate.toDoubleArray())
        // Null means no base surface lies under the coordinate.
        return corePoint?.let { Point(corePoint) }
    }

    /**
     * Returns a [Result] with the [Point] in the scene that the on-screen [screenCoordinate]
     * intersects with.
     */
    public suspend fun screenToLocation(screenCoordinate: DoubleXY): Result<Point> {
        // A failure in the task, or a null or failed cast in the conversion, ends up as a failed
        // Result rather than an exception.
        val result = runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreSceneView.screenToLocationAsync(screenCoordinate.toDoubleArray())
            )!!
            task.await { coreElement ->
                Point.Factory.convertToPublic(coreElement.valueAsGeometry as CorePoint)!! as Point
            }
        }
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Sets the [fieldOfView].
     *
     * @param angle The angle created across the diagonal of the view.
     */
    public fun setFieldOfView(angle: Double) {
        coreSceneView.setFieldOfView(angle)
    }

    /**
     * Sets the [fieldOfView] and [fieldOfViewDistortionRatio] together.
     *
     * @param angle The angle created across the diagonal of the view. This is used to control the camera's
     *              field of view in the case of symmetrical lenses.
     * @param distortionRatio is the distortion ratio applied across the diagonal of the view. This is used to control
     *                        the camera's lens distortion in the case of symmetrical wide angle (fisheye) lenses.
     */
    public fun setFieldOfViewAndDistortionRatio(angle: Double, distortionRatio: Double) {
        coreSceneView.setFieldOfViewAndDistortionRatio(angle, distortionRatio)
    }

    /**
     * Sets the angle across the diagonal and lens distortion of a field of view based on
     * lens intrinsic parameters.
     *
     * @param xFocalLength The focal length along the X-axis.
     * @param yFocalLength The focal length along the Y-axis.
     * @param xPrincipal The principal point along the X axis.
     * @param yPrincipal The principal point along the Y axis.
     * @param xImageSize The horizontal size of the camera image in pixels.
     * @param yImageSize The vertical size of the camera image in pixels.
     * @param deviceOrientation The current orientation of the camera.
     */
    public fun setFieldOfViewFromLensIntrinsics(
        xFocalLength: Float,
        yFocalLength: Float,
        xPrincipal: Float,
        yPrincipal: Float,
        xImageSize: Float,
        yImageSize: Float,
        deviceOrientation: DeviceOrientation
    ) {
        coreSceneView.setFieldOfViewFromLensIntrinsics(
            xFocalLength,
            yFocalLength,
            xPrincipal,
            yPrincipal,
            xImageSize,
            yImageSize,
            deviceOrientation.coreDeviceOrientation
        )
    }

    /**
     * Sets the location and orientation of the renderable scene to correspond to the given [Camera].
     *
     * @param camera Target camera.
     */
    public fun setViewpointCamera(camera: Camera) {
        coreSceneView.setViewpointCamera(camera.coreCamera)
    }

    /**
     * Sets the current [Viewpoint] given a [Camera] which will trigger an animated transition to
     * the new viewpoint.
     */
    public suspend fun setViewpointCameraAnimated(camera: Camera): Result<Boolean> {
        val result = runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreSceneView.setViewpointCameraAsync(camera.coreCamera)
            )!!
            task.await { it.valueAsBool }
        }
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Sets the current [Viewpoint] given a [Camera] which will trigger an animated transition to the
     * new viewpoint.
     *
     * @param camera Target camera.
     * @param duration Time in seconds to animate between current viewpoint and new viewpoint.
     */
    public suspend fun setViewpointCameraAnimated(camera: Camera, duration: Float): Result<Boolean> {
        val result = runCatching {
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreSceneView.setViewpointCameraWithDurationAsync(camera.coreCamera, duration)
            )!!
            task.await { it.valueAsBool }
        }
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Starts an interaction session that is modifying the zoom resolution by the given zoom
     * factor. Each time this method gets called within the same session the given zoom factor
     * extends the zoom factor from the previous iteration.
     */
    internal fun interactionUpdateZoomToOrigin(factor: Double) {
        coreSceneView.interactionUpdateZoomToOrigin(factor)
    }

    /**
     * Starts an interaction session with the given screen coordinate that is modifying a rotation
     * of the current view.
     */
    internal fun interactionSetOrigin(screenCoordinate: DoubleXY) {
        coreSceneView.interactionSetOrigin(screenCoordinate.toDoubleArray())
    }

    /**
     * Starts an interaction session modifying to the current origin by a pan motion.
     */
    internal fun interactionPan(motion: DoubleXY) {
        coreSceneView.interactionUpdatePanOrigin(motion.x, motion.y)
    }

    /**
     * Starts an interaction session that is rotating the current view around a x-axis going
     * trough the current origin.
     */
    internal fun interactionPitch(deltaAngle: Double) {
        // The second argument drives pitch and the first drives rotation, which is why
        // interactionRotate passes them the other way round.
        coreSceneView.interactionUpdateRotateAroundOrigin(0.0, deltaAngle)
    }

    /**
     * Starts an interaction session that is rotating the current view around a z-axis going through
     * the current origin.
     */
    internal fun interactionRotate(deltaAngle: Double) {
        coreSceneView.interactionUpdateRotateAroundOrigin(deltaAngle, 0.0)
    }

    /**
     * Starts an interaction session that is flinging the currently modified view.
     */
    internal fun interactionFling() {
        coreSceneView.interactionActivateFlick()
    }

    /**
     * Renders a frame on the texture.
     * This is only supported when [isManualRenderingEnabled] is `true`.
     */
    public fun renderFrame() {
        // Without manual rendering this call does nothing and does not throw.
        if (isManualRenderingEnabled) {
            renderer.renderFrame(textureView)
        }
    }

    override fun createCoreView(context: Context): CoreGeoView {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The core view is created with zero size and the display density.
        return CoreSceneView(
            0,
            0,
            displayMetrics.density,
            CorePulseThread.USERDEFINED
        ).also { coreSceneView = it }
    }

    private fun initializeMemoryLimit(context: Context) {
        // memoryLimit lives in the companion object, so it is shared by every SceneView in the
        // process. It is computed only for the first view; later views reuse it, and each view's
        // total memory callback reads it.
        if (memoryLimit == 0L) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(mi)
            // largeMemoryClass is in megabytes, convert it to bytes.
            val memClassBasedSize = activityManager.largeMemoryClass * 1048576L

            // Long times Float yields a Float, so the product is rounded to float precision before
            // toLong() truncates it. Near 2 GB that means multiples of 128 bytes. For example, 4
            // GiB of RAM times 0.45 gives about 1,932,735,283 bytes.
            val totalMemoryBasedSize =
                (mi.totalMem * 0.45f).toLong()

            // Up to 2GB of memory class, use 45% of the total memory, capped at 2GB.
            val memory = if (memClassBasedSize <= MEMORY_LIMIT_2GB) {
                // Examples: 4 GiB of RAM gives about 1.93e9 bytes, which is under the cap and used
                // as is. 6 GiB gives about 2.9e9, so the limit becomes 2,147,483,648.
                if (totalMemoryBasedSize < MEMORY_LIMIT_2GB) {
                    totalMemoryBasedSize
                } else {
                    MEMORY_LIMIT_2GB
                }
            } else {
                // A large memory class above 2 GB is used as it is, with no cap and no look at
                // total RAM.
                memClassBasedSize
            }
            setMemoryLimit(memory)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The touch listener is notified only after the base class has handled onCreate.
        defaultOnTouchListener.onLifecycleReady()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The l, t, r and b values are not used. Every visible child is placed at the padding's
        // top-left corner at its measured size, so children overlap.
        val count = super.getChildCount()
        // layout the child views at the top left corner of the frame, already inset by padding.
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val childLeft = paddingLeft
                val childTop = paddingTop

                // place the child view with a top|start gravity
                child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val childCount = childCount
        // measure each visible child
        for (i in 0 until childCount) {
            val child = super.getChildAt(i)
            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }

        // the view's own size is based on the padding only
        val maxWidth = paddingLeft + paddingRight
        val maxHeight = paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec))
    }

    override fun onResume(owner: LifecycleOwner) {
        // The texture view is passed so the renderer can resume drawing into it.
        renderer.resume(textureView)
    }

    override fun checkManualRenderingEnabled(): Boolean {
        return isManualRenderingEnabled
    }

    override fun onPause(owner: LifecycleOwner) {
        renderer.pause()
    }

    /**
     * compareAndSet lets only the first call dispose, even when called concurrently. Later calls
     * do nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Guard against disposing twice.
        if (isDisposed.compareAndSet(false, true)) {
            super.onDestroy(owner)
            // dereference things.
            analysisOverlays.clear()
            // Going through the setter also clears the scene on the core view.
            scene = null
            // The renderer is disposed last, after the core references are dropped.
            renderer.dispose()
        }
    }


    override var interactionOptions: SceneViewInteractionOptions
        get() = defaultOnTouchListener.interactionOptions
        set(value) {
            defaultOnTouchListener.interactionOptions = value
        }

    public override val onDown: SharedFlow<DownEvent>
        get() = defaultOnTouchListener.onDown
    public override val onUp: SharedFlow<UpEvent>
        get() = defaultOnTouchListener.onUp
    public override val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent>
        get() = defaultOnTouchListener.onSingleTapConfirmed
    public override val onDoubleTap: SharedFlow<DoubleTapEvent>
        get() = defaultOnTouchListener.onDoubleTap
    public override val onLongPress: SharedFlow<LongPressEvent>
        get() = defaultOnTouchListener.onLongPress
    public override val onTwoPointerTap: SharedFlow<TwoPointerTapEvent>
        get() = defaultOnTouchListener.onTwoPointerTap
    public override val onPan: SharedFlow<PanChangeEvent>
        get() = defaultOnTouchListener.onPan
    public override val onRotate: SharedFlow<RotationChangeEvent>
        get() = defaultOnTouchListener.onRotate
    public override val onScale: SharedFlow<ScaleChangeEvent>
        get() = defaultOnTouchListener.onScale
    public override val onInteractiveZooming: SharedFlow<InteractiveZoomingChangeEvent>
        get() = defaultOnTouchListener.onInteractiveZooming

    private companion object {
        /**
         * 2,147,483,648 bytes.
         */
        private const val MEMORY_LIMIT_2GB = 2L * 1024L * 1024L * 1024L
        /**
         * A value of 0 means no limit has been computed yet.
         */
        private var memoryLimit = 0L

        private fun setMemoryLimit(limit: Long) {
            // A negative limit is ignored. A result of 0 leaves memoryLimit at 0, so the next view
            // computes it again.
            if (limit >= 0) {
                memoryLimit = limit
            }
        }
    }
}
