/*
 * Android view that hosts a CoreMapView and drives its rendering and input. The init block creates
 * the core view, registers scale and rotation listeners that copy the core values into StateFlows,
 * starts a RenderingThread that draws onto a TextureView on each core draw request, and installs
 * DefaultMapViewOnTouchListener, whose gesture flows and interaction options this class exposes.
 * Lifecycle callbacks ready touch handling and attribution bar inset collection on create, resume
 * and pause the renderer, and dispose everything once on destroy. The internal methods forward
 * gestures, magnifier calls and insets to the core view, and coreMapView is assigned only inside
 * createCoreView.
 */
package com.sytenix.mapping.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.sytenix.R
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polygon
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreInsets
import com.sytenix.internal.jni.CoreMapView
import com.sytenix.internal.jni.CorePulseThread
import com.sytenix.internal.jni.CoreRotationChangedCallbackListener
import com.sytenix.internal.jni.CoreScaleChangedCallbackListener
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.view.internal.DefaultMapViewOnTouchListener

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A view for displaying an [ArcGISMap] in 2D.
 */
public class MapView : GeoView {

    /**
     * Creates an instance of view for displaying an [ArcGISMap].
     *
     * @param context the context of the current state
     * @param attrs the attributes associated with the view
     */
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Creates an instance of view for displaying an [ArcGISMap].
     *
     * @param context the context of the current state
     */
    public constructor(context: Context) : this(context, null)

    /**
     * Assigned only in createCoreView, which init calls unless isInEditMode; in edit mode any
     * member that reads it throws UninitializedPropertyAccessException.
     */
    private lateinit var coreMapView: CoreMapView

    /**
     * Set once by onDestroy's compareAndSet and never reset, so the view cannot be disposed a
     * second time.
     */
    private val isDisposed = AtomicBoolean(false)

    /**
     * Declared before the init block, which installs it as the touch listener.
     */
    private val defaultOnTouchListener = DefaultMapViewOnTouchListener(context = context, mapView = this)

    /**
     * NaN until the core view reports a scale, which is how the touch listener tells that no zoom
     * is possible yet.
     */
    private val _mapScale = MutableStateFlow(Double.NaN)

    /**
     * The current scale of the map, NaN before the map has a scale.
     */
    public val mapScale: StateFlow<Double> = _mapScale.asStateFlow()

    /**
     * Starts at 0.0 and changes only when the core view fires its rotation callback.
     */
    private val _mapRotation = MutableStateFlow(0.0)

    /**
     * The current rotation of the map in degrees.
     */
    public val mapRotation: StateFlow<Double> = _mapRotation.asStateFlow()

    /**
     * The core view holds its listeners weakly, so they are kept in fields here.
     */
    private val scaleChangedListener = CoreScaleChangedCallbackListener {
        // The callback carries no value, so the scale is read back from the core view; a
        // MutableStateFlow value may be set from any thread, and an equal value is not emitted
        // again.
        _mapScale.value = coreMapView.scale
    }

    /**
     * Kept in a field for as long as this view lives, like the scale listener.
     */
    private val rotationChangedListener = CoreRotationChangedCallbackListener {
        _mapRotation.value = coreMapView.rotation
    }

    /**
     * Wrapper cache behind map; written by the setter and filled lazily by the getter.
     */
    private var _map: ArcGISMap? = null

    /**
     * The map to display in the view.
     */
    public var map: ArcGISMap?
        get() {
            // As with SceneView.scene, a null core map is not cached and is asked for again.
            if (_map == null) {
                // Once non-null, this wrapper is returned on every later read, even if the core
                // map is replaced by some path other than this setter.
                _map = ArcGISMap.Factory.convertToPublic(coreMapView.map)
            }
            return _map
        }
        set(value) {
            // The wrapper is stored before the core map is set; assigning null clears both, which
            // onDestroy uses to detach the map.
            _map = value
            coreMapView.map = value?.coreMap
        }

    /**
     * Cache behind locationDisplay; null until the first read or assignment.
     */
    private var _locationDisplay: LocationDisplay? = null

    /**
     * The location display of the view. The first read wraps the core view's location display
     * with the default symbols and the system data source.
     */
    public var locationDisplay: LocationDisplay
        get() = _locationDisplay ?: LocationDisplay(context, coreMapView.locationDisplay).also {
            // Cached so that every later read returns the same LocationDisplay instance.
            _locationDisplay = it
        }
        set(value) {
            _locationDisplay = value
            // The core view gets the new wrapper's core object, so it stays in step with the
            // cached wrapper.
            coreMapView.locationDisplay = value.coreLocationDisplay
        }

    /**
     * The visible area of the view, or null before the map is drawn.
     */
    public val visibleArea: Polygon?
        get() = Polygon.Factory.convertToPublic(coreMapView.visibleArea)

    /**
     * The height in dp of the collapsed attribution bar, 0 until it has been laid out.
     */
    internal var collapsedAttributionBarHeightDp: Int = 0

    /**
     * The current height in dp of the attribution bar, 0 before it is inflated.
     */
    internal val heightOfAttributionBar: Int
        get() = findViewById<View>(R.id.geoview_esribanner_layout)?.let {
            (it.height / resources.displayMetrics.density).toInt()
        } ?: 0

    /**
     * Whether the core view's insets still apply after the last resize.
     */
    internal val isViewInsetsValid: Boolean
        get() = coreMapView.areInsetsValidAfterResize()

    /**
     * The insets of the core view in dp.
     */
    internal val viewInsetLeft: Double
        get() = coreMapView.viewInsets?.left ?: 0.0

    /**
     * Like viewInsetLeft, each side falls back to 0.0 when the core view has no insets.
     */
    internal val viewInsetRight: Double
        get() = coreMapView.viewInsets?.right ?: 0.0

    internal val viewInsetTop: Double
        get() = coreMapView.viewInsets?.top ?: 0.0

    internal val viewInsetBottom: Double
        get() = coreMapView.viewInsets?.bottom ?: 0.0

    /**
     * Whether the magnifier may pan the map when it reaches the edge of the view.
     */
    internal var allowMagnifierToPan: Boolean
        get() = coreMapView.allowMagnifierToPanMap
        set(value) {
            coreMapView.allowMagnifierToPanMap = value
        }

    /**
     * Runs after the property initializers above it, so defaultOnTouchListener and both core
     * listeners already exist when they are installed here.
     */
    init {
        // In a layout editor preview none of this runs: no core view, renderer or touch listener
        // is set up.
        if (!isInEditMode) {
            // Same order as SceneView: the core view exists before onCoreViewCreated reads it.
            coreGeoView = createCoreView(context)
            onCoreViewCreated()
            // Registered only after createCoreView has set coreMapView, which both listeners read
            // when they fire.
            coreMapView.setScaleChangedCallback(scaleChangedListener)
            coreMapView.setRotationChangedCallback(rotationChangedListener)

            // start and waitUntilReady both run before the renderer becomes the TextureView's
            // surface listener and before any draw request can reach it.
            textureView = TextureView(context)
            renderer = RenderingThread(this)
            renderer.start()
            renderer.waitUntilReady()

            textureView.surfaceTextureListener = renderer
            addView(textureView)

            // Every core draw request is handed to the renderer thread's draw.
            drawRequestedListener = CoreDrawRequestedCallbackListener { renderer.draw() }
            setDrawRequestCallback(drawRequestedListener)

            // Installed after the core view and renderer exist; onTouchEvent routes to this same
            // listener.
            setOnTouchListener(defaultOnTouchListener)
        }
    }

    /**
     * Returns the map location of the given screen coordinate, or null if there is none.
     *
     * @param screenCoordinate Screen coordinate.
     */
    public fun screenToLocation(screenCoordinate: DoubleXY): Point? =
        Point.Factory.convertToPublic(coreMapView.screenToLocation(screenCoordinate.toDoubleArray()))

    /**
     * Returns the screen coordinate of the given map location, or null if there is none.
     *
     * @param point Location on the map.
     */
    public fun locationToScreen(point: Point): DoubleXY? =
        coreMapView.locationToScreen(point.corePoint)?.let { DoubleXY.Factory.convertToPublic(it) }

    /**
     * Sets the scale of the map, keeping its center, with an animation.
     * Returns `true` if the animation completed.
     *
     * @param scale The target scale.
     */
    public suspend fun setViewpointScale(scale: Double): Result<Boolean> = runCatching {
        // The !! throws if the task wrapper is null, and runCatching turns that or any task
        // failure into a failed Result; only CancellationException is rethrown, so coroutine
        // cancellation still propagates. valueAsBool maps the task's value to the returned
        // Boolean.
        CoreTaskWrapper.Factory.convertToPublic(coreMapView.setViewpointScaleAsync(scale))!!.await {
            it.valueAsBool
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Touches passed to this view directly are handled by the same gesture recognition as touches
     * dispatched to it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = defaultOnTouchListener.onTouch(this, event)

    /**
     * Passes the screen motion's x and y to the core drag interaction without scaling.
     */
    internal fun drag(motion: DoubleXY) {
        coreMapView.interactionDrag(motion.x, motion.y)
    }

    internal fun fling(velocity: DoubleXY) {
        coreMapView.interactionFlingAnimated(velocity.x, velocity.y)
    }

    /**
     * Rotates the map to [angle] degrees around [anchor]; the core takes radians.
     */
    internal fun rotate(angle: Double, anchor: DoubleXY) {
        // For example, 90 degrees becomes about 1.5708 radians; the anchor goes over as a screen
        // coordinate array.
        coreMapView.interactionRotate(Math.toRadians(angle), anchor.toDoubleArray())
    }

    internal fun zoomToScale(scale: Double, anchor: DoubleXY) {
        coreMapView.interactionZoomToScale(scale, anchor.toDoubleArray())
    }

    internal fun useLocationDisplayAnchor(): Boolean = coreMapView.interactionUseLocationDisplayAnchor()

    internal fun setIsMagnifierEnabled(isEnabled: Boolean) {
        coreMapView.magnifierEnabled = isEnabled
    }

    internal fun showMagnifierWithOffsetAt(screenCoordinate: DoubleXY): Boolean =
        coreMapView.showMagnifierWithOffsetAt(screenCoordinate.toDoubleArray())

    internal fun hideMagnifier() {
        coreMapView.hideMagnifier()
    }

    /**
     * Insets the core view at the bottom by the collapsed attribution bar.
     */
    internal fun setViewInsets() {
        // The bar height is already in dp; while collapsedAttributionBarHeightDp is still 0, all
        // four insets are set to 0.
        coreMapView.viewInsets = CoreInsets(0.0, 0.0, collapsedAttributionBarHeightDp.toDouble(), 0.0)
    }

    /**
     * Called from init, before any other member touches the core view.
     */
    override fun createCoreView(context: Context): CoreGeoView {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // The core view is created at 0 by 0 pixels with the display's density, for example 2.75
        // on a 440 dpi screen, and with the user-defined pulse thread.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Assigning it to coreMapView here is the only place the lateinit gets set.
        return CoreMapView(
            0,
            0,
            displayMetrics.density,
            CorePulseThread.USERDEFINED
        ).also { coreMapView = it }
    }

    /**
     * Order: base setup first, then the touch listener learns the lifecycle is ready, then
     * attribution bar insets are collected in the owner's lifecycleScope, which cancels that
     * collection when the owner is destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        defaultOnTouchListener.onLifecycleReady()
        owner.lifecycleScope.launch {
            AttributionBarInsetCollector(this@MapView).collectAttributionBarInset()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Rendering resumes against the TextureView created in init; onPause stops it without
        // disposing it.
        renderer.resume(textureView)
    }

    override fun onPause(owner: LifecycleOwner) {
        renderer.pause()
    }

    /**
     * The map view has no manual rendering mode.
     */
    override fun checkManualRenderingEnabled(): Boolean = false

    /**
     * compareAndSet lets only the first caller run the body, even across threads.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Guard against disposing twice.
        if (isDisposed.compareAndSet(false, true)) {
            super.onDestroy(owner)
            // Clears both the wrapper cache and the core view's map before the renderer is
            // disposed.
            map = null
            renderer.dispose()
        }
    }

    /**
     * The options are stored in the touch listener; this property only forwards reads and writes.
     */
    override var interactionOptions: MapViewInteractionOptions
        get() = defaultOnTouchListener.interactionOptions
        set(value) {
            defaultOnTouchListener.interactionOptions = value
        }

    /**
     * Each gesture flow below is the touch listener's own flow, forwarded unchanged.
     */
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
}
