package com.sytenix.mapping.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.R
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreAttributionChangedCallbackListener
import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreDrawStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreGraphicsHardwareResources
import com.sytenix.internal.jni.CoreInteractionDeviceType
import com.sytenix.internal.jni.CoreLayerViewStateChangedCallbackListener
import com.sytenix.internal.jni.CoreNavigationChangedCallbackListener
import com.sytenix.internal.jni.CoreSpatialReferenceChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreViewpointChangedCallbackListener
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.Layer

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A composite view is a combination of TextureView(provided against the UI
 * component used in the application(MapView or SceneView)), a Lifecycle Listener
 * which helps to synchronise the UI events, lifecycle events and rendering.
 */
public sealed class GeoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    DefaultLifecycleObserver {

    /**
     * The coroutine scope used by the GeoView Controller. CoroutineExceptionHandler
     * is added to the scope to avoid the coroutine crashes.
     */
    @Suppress("INVISIBLE_MEMBER")
    internal val scope: CoroutineScope =
        CoroutineScope(context = SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

    /**
     * lifecycle owner of this GeoView instance. It will be initialised
     * during [onCreate] callback.
     */
    internal lateinit var lifeCycleOwner: LifecycleOwner

    /**
     * Internal variable representing the mapView
     */
    protected lateinit var coreGeoView: CoreGeoView

    /**
     * The texture view being used against the UI components(MapView or SceneView).
     */
    protected lateinit var textureView: TextureView

    /**
     * Rendering thread class representing the rendering thread created
     * by the UI components(MapView/SceneView).
     *
     * Note: No operations should be performed on this object on other thread.
     */
    internal lateinit var renderer: RenderingThread

    /**
     * Draw requested call back identifier.
     */
    protected lateinit var drawRequestedListener: CoreDrawRequestedCallbackListener

    /**
     * Callout for callout contents view
     *
     * Initialized when first accessed.
     */
    private var _callout: Callout? = null

    /**
     * Override this to indicate if manual rendering is enabled for calling the [GeoView.draw] method.
     * By default Rendering thread will call draw based on the other events occurred.
     * In case manual rendering is enabled draw method will not be called automatically by
     * rendering thread.
     */
    internal abstract fun checkManualRenderingEnabled(): Boolean

    /**
     * Called to create the Core view for UI element.
     *
     * @param context Context to generate the core view
     *
     * @return CoreGeoView corresponding to MapView or SceneView.
     */
    internal abstract fun createCoreView(context: Context): CoreGeoView

    /**
     * Returns the height of the core view.
     */
    internal val height: Int
        get() = coreGeoView.height

    /**
     * Returns the width of the core view.
     */
    internal val width: Int
        get() = coreGeoView.width

    /**
     * Returns the callout associated with this mapView
     */
    public val callout: Callout
        get() = _callout ?: Callout(this).also { _callout = it }

    /**
     * The interaction options for this view.
     *
     * **See also:**
     * - [InteractionOptions]
     */
    public abstract val interactionOptions: InteractionOptions

    /**
     * Emits [DoubleTapEvent]s for double taps on the view.
     */
    public abstract val onDoubleTap: SharedFlow<DoubleTapEvent>

    /**
     * Emits [DownEvent]s when a pointer goes down on the view.
     */
    public abstract val onDown: SharedFlow<DownEvent>

    /**
     * Emits [InteractiveZoomingChangeEvent]s during interactive zooming.
     */
    public abstract val onInteractiveZooming: SharedFlow<InteractiveZoomingChangeEvent>

    /**
     * Emits [LongPressEvent]s for long presses on the view.
     */
    public abstract val onLongPress: SharedFlow<LongPressEvent>

    /**
     * Emits [PanChangeEvent]s while the view is panned.
     */
    public abstract val onPan: SharedFlow<PanChangeEvent>

    /**
     * Emits [RotationChangeEvent]s while the view is rotated.
     */
    public abstract val onRotate: SharedFlow<RotationChangeEvent>

    /**
     * Emits [ScaleChangeEvent]s while the view is scaled.
     */
    public abstract val onScale: SharedFlow<ScaleChangeEvent>

    /**
     * Emits [SingleTapConfirmedEvent]s for confirmed single taps on the view.
     */
    public abstract val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent>

    /**
     * Emits [TwoPointerTapEvent]s for two pointer taps on the view.
     */
    public abstract val onTwoPointerTap: SharedFlow<TwoPointerTapEvent>

    /**
     * Emits [UpEvent]s when a pointer goes up on the view.
     */
    public abstract val onUp: SharedFlow<UpEvent>

    /**
     * Sets and returns whether the attribution bar is visible.
     */
    public open var isAttributionBarVisible: Boolean
        get() = coreGeoView.isAttributionTextVisible
        set(value) {
            // Before onCreate inflates the banner, this view is not found and only the core flag
            // changes. INVISIBLE keeps the bar's layout space, and the bar is collapsed to one
            // line either way.
            findViewById<View>(R.id.geoview_esribanner_layout)?.let {
                it.visibility = if (value) View.VISIBLE else View.INVISIBLE
                collapseAttributionBar()
            }
            coreGeoView.isAttributionTextVisible = value

        }

    /**
     * Whether the view is currently navigating.
     * Returns `true` if either retrieving new data or animating.
     */
    public val isNavigating: Boolean
        get() = coreGeoView.isNavigating

    /**
     * Whether the map or scene wraps around the international date line.
     * Returns `true` if the map warps, `false` if it does not.
     */
    public val isWrapAroundEnabled: Boolean
        get() = coreGeoView.isWrapAroundEnabled

    /**
     * The view label properties of this geoview.
     */
    public var labeling: ViewLabelProperties
        get() = _labeling ?: ViewLabelProperties.Factory.convertToPublic(coreGeoView.labeling)!!.also {
            // The first read wraps the core value and caches it. Later reads return the cache
            // until the setter replaces it.
            _labeling = it
        }
        set(value) {
            _labeling = value
            coreGeoView.labeling = value.coreViewLabelProperties
        }

    private var _labeling: ViewLabelProperties? = null

    /**
     * The selection properties of this geoview.
     *
     * **See also:**
     * - [SelectionProperties]
     */
    public var selectionProperties: SelectionProperties
        get() = _selectionProperties
            ?: SelectionProperties.Factory.convertToPublic(coreGeoView.selectionProperties)!!.also {
                _selectionProperties = it
            }
        set(value) {
            _selectionProperties = value
            coreGeoView.selectionProperties = value.coreSelectionProperties
        }

    private var _selectionProperties: SelectionProperties? = null

    /**
     * The top-level grid applied to the view.
     *
     * **See also:**
     *
     * - [Grid]
     */
    public var grid: Grid?
        get() = _grid ?: Grid.Factory.convertToPublic(coreGeoView.grid).also {
            // A null core grid is not cached, so the core is queried again on each read until a
            // grid exists.
            _grid = it
        }
        set(value) {
            _grid = value
            coreGeoView.grid = value?.coreGrid
        }

    private var _grid: Grid? = null

    /**
     * The graphics overlays used by this view.
     */
    public lateinit var graphicsOverlays: MutableList<GraphicsOverlay>
        private set

    /**
     * Vector of image overlay objects.
     *
     * **See also:**
     * - [ImageOverlay]
     */
    public val imageOverlays: MutableList<ImageOverlay>
        get() = _imageOverlays ?: coreGeoView.imageOverlays.convertToPublic<ImageOverlay>()
            .also {
                // The converted list is cached after the first read, and every later read returns
                // the same list.
                _imageOverlays = it
            }

    private var _imageOverlays: MutableList<ImageOverlay>? = null

    /**
     * Returns a snapshot of the [BitmapDrawable] image from the GeoView.
     */
    public suspend fun exportImage(): Result<BitmapDrawable> = runCatching {
        // runCatching also catches CancellationException. Rethrowing it here keeps the coroutine
        // cancellable, while every other error, including a failed !!, comes back as a Result
        // failure.
        CoreTaskWrapper.Factory.convertToPublic(coreGeoView.exportImageAsync())!!.await {
            it.valueAsImage.bitmapDrawable
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Displays the content of a bookmark on the GeoView.
     * Returns `true` on success, `false` on failure.
     *
     * @param bookmark A bookmark to be applied to this view
     */
    public suspend fun setBookmark(bookmark: Bookmark): Result<Boolean> = runCatching {
        // Same Result and cancellation handling as exportImage. The Boolean comes from the core
        // task's value.
        CoreTaskWrapper.Factory.convertToPublic(coreGeoView.setBookmarkAsync(bookmark.coreBookmark))!!.await {
            it.valueAsBool
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Returns the current `viewpoint` of GeoView in the specified [com.sytenix.mapping.ViewpointType]
     *
     * @param viewpointType The desired viewpoint type
     *
     * @return the viewpoint corresponding to the passed type of the GeoView
     */
    public fun getCurrentViewpoint(viewpointType: ViewpointType): Viewpoint? =
        Viewpoint.Factory.convertToPublic(coreGeoView.getCurrentViewpoint(viewpointType.coreViewpointType))

    /**
     * Sets the `viewpoint` of the GeoView with the passed in [viewpoint] parameter.
     *
     * **See also:**
     * - [setViewpointAnimated]
     *
     * @param viewpoint The Viewpoint to apply to the GeoView
     */
    public fun setViewpoint(viewpoint: Viewpoint) {
        coreGeoView.setViewpoint(viewpoint.coreViewpoint)
    }

    /**
     * Asynchronously applies the given Viewpoint that animates map navigation.
     * Returns `true` on success, `false` otherwise.
     *
     * **See also:**
     * - [setViewpoint]
     *
     * @param viewpoint The viewpoint to be applied
     */
    public suspend fun setViewpointAnimated(viewpoint: Viewpoint): Result<Boolean> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreGeoView.setViewpointAsync(viewpoint.coreViewpoint))!!
                .await {
                    it.valueAsBool
                }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Asynchronously applies the given Viewpoint [viewpoint] for a given time duration [durationSeconds] in seconds.
     *
     * @param viewpoint The viewpoint to be applied
     * @param durationSeconds The duration in seconds for the viewpoint to animate to the view
     */
    public suspend fun setViewpointAnimated(viewpoint: Viewpoint, durationSeconds: Float): Result<Boolean> =
        runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.setViewpointWithDurationAsync(
                    viewpoint.coreViewpoint,
                    durationSeconds
                )
            )!!.await {
                it.valueAsBool
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Provides full attribution information for the map or scene.
     * This includes attribution for all key [Layer]s that are visible in the view and
     * any additional attribution provided by the `basemap` or by `Vector Tile Layers`.
     * To show full attribution on an map view or scene view,
     * set [isAttributionBarVisible] to true.
     */
    public val attributionText: StateFlow<String>
        get() = _attributionText.asStateFlow()

    /**
     * Returns the [SpatialReference] of the view.
     *
     * spatialReference is null when the view is initialized.
     * once the view is loaded it will return the spatial reference
     * from either [Map] or [Scene]
     */
    public val spatialReference: StateFlow<SpatialReference?>
        get() = _spatialReference

    /**
     * Gets the time extent that may filter what data is shown for layers supporting [TimeExtent].
     */
    public val timeExtent: StateFlow<TimeExtent?>
        get() = _timeExtent

    /**
     * Sets the time extent for this view.
     *
     * @param timeExtent the map's time extent
     */
    public fun setTimeExtent(timeExtent: TimeExtent?) {
        coreGeoView.setTimeExtent(timeExtent?.coreTimeExtent)
    }

    /**
     * Identify the given layer at a given screen coordinate with a given tolerance. The returned result
     * for this operation is [IdentifyLayerResult].
     *
     * @param layer The [Layer] in this view to identify.
     * @param screenCoordinate The screen coordinate where the identify should take place
     * @param tolerance The tolerance in density-independent pixels around the initial screen point
     * @param returnPopupsOnly If `true`, it will return only PopupElements. Otherwise it will also return GeoElements.
     */
    public suspend fun identifyLayer(
        layer: Layer,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean
    ): Result<IdentifyLayerResult> = runCatching {
        // A null task wrapper or null converted result throws inside runCatching and becomes a
        // Result failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayer(
                layer.coreLayer,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await {
            IdentifyLayerResult.Factory.convertToPublic(it.valueAsIdentifyLayerResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify the given layer at a given screen coordinate with a given tolerance and returning
     * the top maximum number of results. The returned result for this operation is [IdentifyLayerResult].
     *
     * @param layer The [Layer] in this view to identify.
     * @param screenCoordinate The screen coordinate where the identify should take place
     * @param tolerance The tolerance in density-independent pixels around the initial screen point
     * @param returnPopupsOnly If `true`, it will return only PopupElements. Otherwise it will also return GeoElements.
     * @param maximumResults The maximum number of results to return from a single layer.
     */
    public suspend fun identifyLayer(
        layer: Layer,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<IdentifyLayerResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayerWithMaxResults(
                layer.coreLayer,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await {
            IdentifyLayerResult.Factory.convertToPublic(it.valueAsIdentifyLayerResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify all the layers at a given screen coordinate with a given tolerance.
     *
     * @param screenCoordinate The screen coordinate where the identify should take place
     * @param tolerance The tolerance in density-independent pixels around the initial screen point
     * @param returnPopupsOnly If `true`, it will return only PopupElements. Otherwise it
     * will also return GeoElements.
     */
    public suspend fun identifyLayers(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean
    ): Result<List<IdentifyLayerResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayers(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await {
            it.valueAsArray.convertToPublic<IdentifyLayerResult>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify all the layers at a given screen coordinate with a given tolerance and returning the top maximum number of results per layer.
     *
     * @param screenCoordinate The screen coordinate where the identify should take place
     * @param tolerance The tolerance in density-independent pixels around the initial screen point
     * @param returnPopupsOnly If `true`, it will return only PopupElements. Otherwise it
     * will also return GeoElements.
     * @param maximumResults The maximum number of results to return from a single layer.
     */
    public suspend fun identifyLayers(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<List<IdentifyLayerResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayersWithMaxResults(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await {
            it.valueAsArray.convertToPublic<IdentifyLayerResult>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify the given graphics overlay at a given screen coordinate with a given tolerance.
     *
     * @param graphicsOverlay The GraphicsOverlay in this view to identify.
     * @param screenCoordinate The screen coordinate where the identify should take place.
     * @param tolerance The tolerance in screen points around the initial screen point.
     * @param returnPopupsOnly If `true`, the task return only popups, ignoring other graphics.
     */
    public suspend fun identifyGraphicsOverlay(
        graphicsOverlay: GraphicsOverlay,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean
    ): Result<IdentifyGraphicsOverlayResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlay(
                graphicsOverlay.coreGraphicsOverlay,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await {
            IdentifyGraphicsOverlayResult.Factory.convertToPublic(it.valueAsIdentifyGraphicsOverlayResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify the given graphics overlay at a given screen coordinate with a given tolerance and returning
     * the top maximum number of results.
     *
     * @param graphicsOverlay The GraphicsOverlay in this view to identify.
     * @param screenCoordinate The screen coordinate where the identify should take place.
     * @param tolerance The tolerance in screen points around the initial screen point.
     * @param returnPopupsOnly If `true`, the task return only popups, ignoring other graphics.
     * @param maximumResults The maximum number of results to return from a single graphics overlay.
     */
    public suspend fun identifyGraphicsOverlay(
        graphicsOverlay: GraphicsOverlay,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<IdentifyGraphicsOverlayResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlayWithMaxResults(
                graphicsOverlay.coreGraphicsOverlay,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await {
            IdentifyGraphicsOverlayResult.Factory.convertToPublic(it.valueAsIdentifyGraphicsOverlayResult)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify each of the currently shown graphics overlays in this view at a given screen coordinate
     * with a given tolerance.
     *
     * @param screenCoordinate The screen coordinate where the identify should take place.
     * @param tolerance The tolerance in screen points around the initial screen point.
     * @param returnPopupsOnly If `true`, the task return only popups, ignoring other graphics.
     */
    public suspend fun identifyGraphicsOverlays(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean
    ): Result<List<IdentifyGraphicsOverlayResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlays(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await {
            it.valueAsArray.convertToPublic<IdentifyGraphicsOverlayResult>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identify each of the currently shown graphics overlays in this view at a given screen coordinate
     * with a given tolerance and returning the top maximum number of results per graphics overlay.
     *
     * @param screenCoordinate The screen coordinate where the identify should take place.
     * @param tolerance The tolerance in screen points around the initial screen point.
     * @param returnPopupsOnly If `true`, the task return only popups, ignoring other graphics.
     * @param maximumResults The maximum number of results to return from a single graphics overlay.
     */
    public suspend fun identifyGraphicsOverlays(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<List<IdentifyGraphicsOverlayResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlaysWithMaxResults(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await {
            it.valueAsArray.convertToPublic<IdentifyGraphicsOverlayResult>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Get the [LayerViewState] corresponding to a particular [Layer]
     *
     * @param layer [Layer] for which the status needs to be obtained
     * @return [LayerViewState] of the layer
     */
    public fun getLayerViewState(layer: Layer): LayerViewState? {
        return LayerViewState.Factory.convertToPublic(coreGeoView.getLayerViewState(layer.coreLayer))
    }

    private val _attributionText = MutableStateFlow("")

    /**
     * Listener to notify when the attribution text is  updated.
     */
    @Suppress("INVISIBLE_MEMBER")
    private val attributionChangedCallbackListener = CoreAttributionChangedCallbackListener {
        // A StateFlow tryEmit always succeeds. Text equal to the current value is not re-emitted.
        _attributionText.tryEmit(coreGeoView.attributionText)
    }

    /**
     * Holds the [AttributionBarLayoutChangeEvent] flow for collapsing the
     * attribution bar if the panel's height is changed.
     */
    private val _onAttributionBarLayoutChanged = MutableSharedFlow<AttributionBarLayoutChangeEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A shared flow of [AttributionBarLayoutChangeEvent] that will trigger when the attribution bar's panel layout is changed.
     * Use this to collapse the attribution bar.
     */
    public val onAttributionBarLayoutChanged: SharedFlow<AttributionBarLayoutChangeEvent> =
        _onAttributionBarLayoutChanged.asSharedFlow()

    /**
     * Listener to notify when the attribution bar's panel layout is changed.
     */
    private val attributionViewLayoutChangedCallbackListener =
        OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            _onAttributionBarLayoutChanged.tryEmit(
                AttributionBarLayoutChangeEvent(
                    view,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            )
        }

    /**
     * With an Int.MAX_VALUE buffer, tryEmit from the core callback never suspends or fails. There
     * is no replay, so starts and stops before collection are missed.
     */
    private val _navigationChanged =
        MutableSharedFlow<Boolean>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Flow that emits `true` if the map or scene navigation starts and `false` if it stops.
     */
    public val navigationChanged: SharedFlow<Boolean> =
        _navigationChanged.asSharedFlow()

    /**
     * Listener to notify when the navigation has started or stopped
     */
    @Suppress("INVISIBLE_MEMBER")
    private val navigationChangedCallbackListener = CoreNavigationChangedCallbackListener {
        _navigationChanged.tryEmit(it)
    }

    private val _spatialReference = MutableStateFlow<SpatialReference?>(null)

    /**
     * Listener to notify when the SpatialReference of the view changes
     */
    @Suppress("INVISIBLE_MEMBER")
    private val spatialReferenceChangedCallbackListener = CoreSpatialReferenceChangedCallbackListener {
        // The StateFlow emits only when the new reference differs from the current one by equals.
        _spatialReference.value = SpatialReference.Factory.convertToPublic(coreGeoView.spatialReference)
    }

    private val _viewpointChanged = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow that emits when the viewpoint changes.
     */
    public val viewpointChanged: SharedFlow<Unit> = _viewpointChanged.asSharedFlow()

    /**
     * Listener for when the viewpoint is changed.
     */
    @Suppress("INVISIBLE_MEMBER")
    private val viewpointChangedCallbackListener: CoreViewpointChangedCallbackListener = CoreViewpointChangedCallbackListener {
        _viewpointChanged.tryEmit(Unit)
    }

    private val _timeExtent = MutableStateFlow<TimeExtent?>(null)

    /**
     * Listener to notify when the time extent of the view changes
     */
    @Suppress("INVISIBLE_MEMBER")
    private val timeExtentChangedCallbackListener = CoreTimeExtentChangedCallbackListener {
        _timeExtent.value = TimeExtent.Factory.convertToPublic(coreGeoView.timeExtent)
    }

    /**
     * The data class for a layer view state change.
     *
     * @param layer the layer that changed
     * @param layerViewState the layer's new state
     */
    public data class GeoViewLayerViewStateChanged(val layer: Layer, val layerViewState: LayerViewState)

    private val _layerViewStateChanged = MutableSharedFlow<GeoViewLayerViewStateChanged>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow that emits [GeoViewLayerViewStateChanged] events when a layer's view state changes.
     */
    public val layerViewStateChanged: SharedFlow<GeoViewLayerViewStateChanged> = _layerViewStateChanged.asSharedFlow()

    /**
     * Listener for when a layer's view state changes.
     */
    @Suppress("INVISIBLE_MEMBER")
    private val layerViewStateChangedCallbackListener = CoreLayerViewStateChangedCallbackListener { layer, layerViewState ->
        _layerViewStateChanged.tryEmit(
            GeoViewLayerViewStateChanged(
                layer = Layer.Factory.convertToPublic(layer)!!,
                layerViewState = LayerViewState.Factory.convertToPublic(layerViewState)!!))
    }

    /**
     * Reports InProgress until the core view first reports a draw status.
     */
    private val _drawStatus: MutableStateFlow<DrawStatus> = MutableStateFlow(DrawStatus.InProgress)

    /**
     * Holds the current drawing status of the GeoView.
     */
    public val drawStatus: StateFlow<DrawStatus>
        get() = _drawStatus.asStateFlow()

    /**
     * Listener to notify when the draw status of the view changes
     */
    @Suppress("INVISIBLE_MEMBER")
    private val onCoreDrawStatusChanged = CoreDrawStatusChangedCallbackListener {
        _drawStatus.value = DrawStatus.Factory.convertToPublic(coreGeoView.drawStatus)
    }

    /**
     * Registers the core callbacks and sets up the graphics overlays once the core view exists.
     */
    internal fun onCoreViewCreated() {
        coreGeoView.setViewpointChangedCallback(viewpointChangedCallbackListener)
        coreGeoView.setNavigationChangedCallback(navigationChangedCallbackListener)
        coreGeoView.setSpatialReferenceChangedCallback(spatialReferenceChangedCallbackListener)
        coreGeoView.setTimeExtentChangedCallback(timeExtentChangedCallbackListener)
        coreGeoView.setLayerViewStateChangedCallback(layerViewStateChangedCallbackListener)
        coreGeoView.setAttributionChangedCallback(attributionChangedCallbackListener)
        // Must run after coreGeoView is assigned, because every line here reads it. A null core
        // list is replaced with a plain empty ArrayList.
        graphicsOverlays = coreGeoView.graphicsOverlays?.convertToPublic() ?: ArrayList()
        coreGeoView.setDrawStatusChangedCallback(onCoreDrawStatusChanged)
    }

    private fun draw(device: CoreDevice?) {
        coreGeoView.draw(device)
    }


    override fun onCreate(owner: LifecycleOwner) {
        // Assigned first because addEsriBannerView launches collectors on this owner's
        // lifecycleScope.
        lifeCycleOwner = owner
        addEsriBannerView()
        // Runs after the banner is inflated, so views the callout adds sit relative to the banner
        // children.
        this.callout.onLifeCycleReady()
    }

    internal fun addCalloutView(calloutView: Callout.CalloutView) {
        // Inserting at CALLOUT_INDEX places the callout above the child at index 0 and below
        // children added after it.
        this.addView(
            calloutView, CALLOUT_INDEX,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Calls [onDestroy] when this view is finalized.
     */
    protected fun finalize() {
        // lifeCycleOwner and graphicsOverlays are lateinit. If onCreate never ran, onDestroy
        // throws, and that error is printed here rather than escaping the finalizer.
        try {
            onDestroy(lifeCycleOwner)
        } catch (t: Throwable) {
            System.err.println("Error - throwable thrown in finalizer of GeoView.${t.message}".trimIndent())
            t.printStackTrace()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling scope ends all work launched on it. Later launches on it do not run.
        scope.cancel()
        setOnTouchListener(null)
        graphicsOverlays.clear()
        imageOverlays.clear()
        // Assigning new default objects goes through the setters, so both the cache and the core
        // view get the defaults.
        labeling = ViewLabelProperties()
        selectionProperties = SelectionProperties()
    }

    private fun pulse() {
        coreGeoView.pulse()
    }


    private fun resume(device: CoreDevice?) {
        coreGeoView.resume(device)
    }

    private fun pause(device: CoreDevice?) {
        // SAVE is the mode used for user pauses that resume() may follow. RECYCLE is used only in
        // run() teardown, just before the core view is disposed.
        coreGeoView.pause(device, CoreGraphicsHardwareResources.SAVE)
    }

    private fun pauseRecycle(device: CoreDevice?) {
        coreGeoView.pause(device, CoreGraphicsHardwareResources.RECYCLE)
    }

    private val hasDisposedResources: AtomicBoolean = AtomicBoolean(false)
    private fun disposeCoreGeoView() {
        // compareAndSet guarantees coreGeoView.dispose() runs at most once.
        if (hasDisposedResources.compareAndSet(false, true)) {
            coreGeoView.dispose()
        }
    }

    /**
     * Forwards to the core view after a resize in onSurfaceTextureAvailable.
     */
    internal open fun hasValidSize() {
        coreGeoView.hasValidSize()
    }

    private fun resize(width: Int, height: Int) {
        coreGeoView.resize(width, height)
    }

    internal fun setDrawRequestCallback(drawRequestedListener: CoreDrawRequestedCallbackListener?) {
        coreGeoView.setDrawRequestedCallback(drawRequestedListener)
    }

    internal fun zoomInAnimated(focusPoint: DoubleXY, zoomFactor: Double) {
        coreGeoView.interactionZoomInAnimated(focusPoint.toDoubleArray(), zoomFactor)
    }

    internal fun zoomOutAnimated(focusPoint: DoubleXY, zoomFactor: Double) {
        coreGeoView.interactionZoomOutAnimated(focusPoint.toDoubleArray(), zoomFactor)
    }

    internal fun geometryEditorTap(screenCoordinate: DoubleXY): Boolean {
        return coreGeoView.geometryEditorInteractionTap(
            screenCoordinate.toDoubleArray(),
            CoreInteractionDeviceType.TOUCH
        )
    }

    internal fun geometryEditorDragStart(screenCoordinate: DoubleXY): Boolean {
        return coreGeoView.geometryEditorInteractionDragStart(
            screenCoordinate.toDoubleArray(),
            CoreInteractionDeviceType.TOUCH
        )
    }

    internal fun geometryEditorDragMove(screenCoordinate: DoubleXY) {
        coreGeoView.geometryEditorInteractionDragMove(screenCoordinate.toDoubleArray())
    }

    internal fun geometryEditorDragEnd(screenCoordinate: DoubleXY) {
        coreGeoView.geometryEditorInteractionDragEnd(screenCoordinate.toDoubleArray())
    }

    internal fun geometryEditorCancel() {
        coreGeoView.geometryEditorInteractionCancel()
    }

    /**
     * Adds the esri logo string to the banner_container
     */
    @Suppress("ClickableViewAccessibility")
    private fun addEsriBannerView() {
        // add geoview_esribanner_layout xml to current layout
        val esriBannerLayout =
            LayoutInflater.from(context).inflate(R.layout.geoview_esribanner_layout, this, true)
        val esribannerPanel =
            esriBannerLayout.findViewById<View>(R.id.geoview_esribanner_layout)
        // Initial visibility is read from the core flag, so a value set before onCreate takes
        // effect here.
        esribannerPanel.visibility = if (isAttributionBarVisible) View.VISIBLE else View.INVISIBLE
        val bannerContainer = esriBannerLayout.findViewById<View>(R.id.geoview_esribanner_container)
        val textView =
            bannerContainer.findViewById<TextView>(R.id.geoview_esribanner_logotext).apply {
                // LinkMovementMethod makes links in the logo text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = resources.getText(R.string.arcgisruntime_geoview_logo_string)
            }
        // inflate with attachToRoot returns this GeoView, so searching this view finds the
        // inflated scroll panel.
        val scrollPanel = findViewById<View>(R.id.geoview_esribanner_scrollview)
        scrollPanel.addOnLayoutChangeListener(attributionViewLayoutChangedCallbackListener)
        val attributionTextView =
            bannerContainer.findViewById<TextView>(R.id.geoview_esribanner_attribution_text).apply {
                ellipsize = TextUtils.TruncateAt.END
                // The bar starts as a single ellipsized line.
                setAttributionBarCollapsed(true)
            }
        // add click listener to expand/collapse attributionTextView
        attributionTextView.setOnClickListener {
            // expand when collapsed and truncated, otherwise collapse
            if (attributionTextView.isAttributionBarCollapsed() && attributionTextView.isShowingEllipsis()) {
                // Expanding is only offered when the single line is actually truncated. Otherwise
                // a tap collapses the bar.
                attributionTextView.setAttributionBarCollapsed(false)
            } else {
                collapseAttributionBar()
            }
        }

        // collect attribution text
        lifeCycleOwner.lifecycleScope.launch {
            // repeat when lifecycle is CREATED, cancel when DESTROYED
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collection runs while the owner is at least CREATED and is cancelled on
                // DESTROYED.
                collectAttributionText(attributionTextView)
            }
        }
        lifeCycleOwner.lifecycleScope.launch {
            // repeat when lifecycle is CREATED, cancel when DESTROYED
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collapseAttributionBarOnDown()
            }
        }
    }

    internal fun collapseAttributionBar() {
        val attributionTextView: TextView =
            findViewById(R.id.geoview_esribanner_attribution_text)
        if (!attributionTextView.isAttributionBarCollapsed()) {
            attributionTextView.setAttributionBarCollapsed(true)
        }
    }

    /**
     * Return `true` if the attribution bar text is showing an ellipses.
     */
    private fun TextView.isShowingEllipsis(): Boolean {
        return this.layout.getEllipsisCount(0) > 0
    }

    /**
     * Return `true` if the attribution bar is collapsed and showing a single line.
     */
    private fun TextView.isAttributionBarCollapsed(): Boolean {
        // A text that fits on one line also counts as collapsed.
        return this.lineCount == 1
    }

    /**
     * Collapse/expand attribution bar. The attribution bar should be collapsed
     * to a single line of text or expanded to show as much of the copyright
     * text as possible based on the constraints of the containing [View].
     *
     * @param value *true* to collapse the attribution bar or *false* to expand
     */
    private fun TextView.setAttributionBarCollapsed(value: Boolean) {
        // isSingleLine with END ellipsizing shows one line ending in an ellipsis; false lets the
        // text wrap.
        this.isSingleLine = value
    }

    private val _isInteracting = MutableStateFlow(false)

    /**
     * A flow that emits true if the user is interacting with the view. Will emit false no
     * interaction is taking place.
     *
     */
    public val isInteracting: StateFlow<Boolean> = _isInteracting.asStateFlow()

    /**
     * Sets View.isInteracting to [isInteracting].
     * Call this function when user interaction should be signaled explicitly across the core boundary
     * when default calls are not triggering core interaction event (e.g., when scaling). Otherwise
     * interaction should be set to false by default.
     */
    internal fun updateInteracting(isInteracting: Boolean) {
        // The core view is told first, then collectors of isInteracting see the new value.
        coreGeoView.setIsInteracting(isInteracting)
        _isInteracting.value = isInteracting
    }

    private companion object {
        /**
         * Callout view should be added to the GeoView at CALLOUT_INDEX. As the default before full initialization
         * will be index 0 and the attribution bar 2 (maybe 3)
         */
        private const val CALLOUT_INDEX = 1
    }

    /**
     * RenderingThread class for CompositeView.
     */
    internal class RenderingThread(private val geoView: GeoView) :
        Thread(), TextureView.SurfaceTextureListener, Choreographer.FrameCallback {
        /**
         * Count of 1: a single countDown in run() releases every waiter.
         */
        private val waitUntilReadyLatch = CountDownLatch(1)

        /**
         * [HandlerDispatcher] used to run code as part of this rendering thread.
         */
        @Volatile
        private lateinit var handlerDispatcher: HandlerDispatcher

        init {
            // Shown as the thread name in logs and stack traces.
            name = "Rendering thread"
        }

        private val isDisposed: AtomicBoolean = AtomicBoolean(false)
        private val isEglInitialized: AtomicBoolean = AtomicBoolean(false)
        private val isInitializationComplete: AtomicBoolean = AtomicBoolean(false)
        private val isPausedByUser: AtomicBoolean = AtomicBoolean(false)
        private val isPulsing: AtomicBoolean = AtomicBoolean(false)

        /**
         * Automatic pulsing needs all of these: manual rendering off, not disposed, a pulse
         * started and no user pause.
         */
        private fun isOkToPulse(): Boolean {
            return ((!geoView.checkManualRenderingEnabled() && !isDisposed.get() && isPulsing.get()
                    && !isPausedByUser.get()))
        }

        /**
         * No display exists until the first onSurfaceTextureAvailable.
         */
        private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
        private val configs: Array<EGLConfig?>

        private var eglSurface: EGLSurface? = null
        private var eglContext: EGLContext? = null

        private var surfaceTexture: SurfaceTexture? = null
        private var coreDevice: CoreDevice? = null

        // Holds the single EGL frame buffer configuration chosen in onSurfaceTextureAvailable.
        init {
            // Size 1 because eglChooseConfig is asked for at most configs.size matches. configs[0]
            // is then used for the context and for every window surface.
            configs = arrayOfNulls(1)
        }

        /**
         * The EGL context is current per thread, so this must run on the rendering thread. It
         * binds the surface and context, lets the core view draw, then presents the frame with
         * eglSwapBuffers.
         */
        fun draw() {
            // Bind texture and context
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            geoView.draw(coreDevice)
            EGL14.eglSwapBuffers(eglDisplay, eglSurface)
        }

        /**
         * Requests a single pulse on the rendering thread. Nothing is queued while the texture
         * view has no surface.
         */
        fun renderFrame(textureView: TextureView) {
            if (textureView.isAvailable) {
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    geoView.pulse()
                }
            }
        }

        /**
         * Stops the pulse and ends the looper. EGL and core release happens afterwards at the end
         * of run().
         */
        fun dispose() {
            Log.i(TAG, "dispose")
            // compareAndSet makes repeated dispose() calls do nothing, so the pulse is stopped and
            // the looper is quit only once.
            if (isDisposed.compareAndSet(false, true)) {
                stopPulse()
                // Launching with NonCancellable detaches this coroutine from lifecycleScope's job.
                // The quit request therefore still runs when dispose() is called after the
                // lifecycle was destroyed. The coroutine runs on the rendering thread, so
                // Looper.myLooper() is that thread's looper. quitSafely lets queued work finish,
                // and then Looper.loop() returns in run().
                geoView.lifeCycleOwner.lifecycleScope.launch(
                    handlerDispatcher +
                            NonCancellable
                ) {
                    // stop the looper so run() can release the EGL and core objects
                    Looper.myLooper()?.quitSafely()
                }
            }
        }

        /**
         * Intended to be called from main thread, waits until the rendering
         * thread is ready before returning.  (Specifically, until the [HandlerDispatcher] used to
         * launch activities is available).
         *
         * @throws IllegalStateException If it takes longer than two seconds for this to be the case.
         */
        fun waitUntilReady() {
            try {
                // await returns false when two seconds pass before run() counts down. That case
                // becomes an IllegalStateException rather than a silent hang.
                if (!waitUntilReadyLatch.await(2, TimeUnit.SECONDS)) {
                    throw IllegalStateException("Rendering thread failed to initialise")
                }
            } catch (e: InterruptedException) {
                throw IllegalStateException("Rendering thread initialization interrupted", e)
            }
        }

        /**
         * Called when Rendering Thread started
         */
        override fun run() {

            // Initialize the handler dispatcher by making this the rendering thread and passing in the handler
            Looper.prepare()
            // Looper.prepare() just ran on this thread, so the looper is non-null.
            val looper = Looper.myLooper()
            handlerDispatcher = Handler(looper!!).asCoroutineDispatcher()
            // Release waitUntilReady() only after handlerDispatcher is assigned. Callers on other
            // threads can then launch on it. @Volatile makes the assignment visible to them.
            waitUntilReadyLatch.countDown()

            // Run
            Looper.loop()

            // Looper has quit; destroy native objects
            Log.i(TAG, "RenderingThread - Disposing started")
            // This flag is set only as the last step of a successful onSurfaceTextureAvailable. If
            // the surface never became available, or an init step threw, teardown skips every EGL
            // and core release.
            if (isInitializationComplete.get()) {
                Log.i(TAG, "RenderingThread - disposing Egl objects")
                // pause before disposing surface, if rendering thread is initialized.
                geoView.pauseRecycle(coreDevice)
                geoView.disposeCoreGeoView()
                coreDevice?.dispose()

                // Unbind the context and surfaces from this thread first, so that the context is
                // no longer current when it is destroyed.
                EGL14.eglMakeCurrent(
                    eglDisplay,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT
                )
                EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglReleaseThread()
                EGL14.eglTerminate(eglDisplay)
                EGL14.eglDestroySurface(eglDisplay, eglSurface)

                // These are reset to EGL's "no object" values so that nothing later uses handles
                // that have already been destroyed.
                eglSurface = EGL14.EGL_NO_SURFACE
                eglDisplay = EGL14.EGL_NO_DISPLAY
                eglContext = EGL14.EGL_NO_CONTEXT

                Log.i(TAG, "RenderingThread - Egl objects disposed")
            }
            Log.i(TAG, "RenderingThread - disposed")
        }

        /**
         * Pauses the rendering thread.
         */
        fun pause() {
            // compareAndSet makes repeated pause() calls do nothing. Before EGL init there is no
            // device, so only the pulse is stopped.
            if (isPausedByUser.compareAndSet(false, true)) {
                Log.i(TAG, "Paused by user")
                if(coreDevice != null) {
                    geoView.pause(coreDevice)
                }
                stopPulse()
            }
        }

        /**
         * Resumes the rendering thread.
         */
        fun resume(textureView: TextureView) {
            // Acts only after a matching pause(). If the texture has no surface yet,
            // onSurfaceTextureAvailable starts the pulse instead.
            if (isPausedByUser.compareAndSet(true, false)) {
                Log.i(TAG, "Resumed by user. Texture view available: " + textureView.isAvailable)
                if(coreDevice != null) {
                    geoView.resume(coreDevice)
                }
                if (textureView.isAvailable) {
                    startPulse()
                }
            }
        }

        /**
         * Setup EGL objects
         */
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {

            Log.i(TAG, "onSurfaceTextureAvailable")
            this.surfaceTexture = surfaceTexture

            geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                // Empty attribute list: window surfaces are created with default attributes.
                val windowAttribs = intArrayOf(EGL14.EGL_NONE)

                // getAndSet makes the full EGL setup run once per thread. Later surface
                // availabilities take the else branch and reuse the display, config and context.
                if (!isEglInitialized.getAndSet(true)) {

                    Log.i(TAG, "full init")
                    // Create an EGL display which corresponds to the native window
                    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)

                    if( eglDisplay == EGL14.EGL_NO_DISPLAY )
                        throw IllegalStateException("unable to get EGL14 display")

                    // eglInitialize writes the major version into index 0 and the minor version
                    // into index 1.
                    val version = IntArray(2)

                    // Initialize an EGLDisplay so that EGL can be used with the native display
                    if( ! EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                        eglDisplay = EGL14.EGL_NO_DISPLAY
                        throw IllegalStateException("unable to initialize EGL14")
                    }

                    // Ask for 8 bits per RGBA channel, a 24-bit depth buffer, an 8-bit stencil
                    // buffer and an ES 2 renderable config. Because configs has size 1, only the
                    // first matching config is kept.
                    var configAttribs = intArrayOf(
                        EGL14.EGL_RED_SIZE, 8,
                        EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8,
                        EGL14.EGL_DEPTH_SIZE, 24,
                        EGL14.EGL_STENCIL_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_NONE
                    )

                    val numConfigs = IntArray(1)
                    //default context attributes
                    val contextAttribs = intArrayOf(
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL14.EGL_NONE
                    )
                    // Choose an EGL frame buffer configuration
                    if(!EGL14.eglChooseConfig(eglDisplay,
                            configAttribs,
                            0,
                            configs,
                            0,
                            configs.size,
                            numConfigs, 0)) {
                        Log.i(TAG, "eglChooseConfig failed to return a config")
                        throw IllegalStateException("eglChooseConfig failed to return a config")
                    }

                    // Create an EGL context with the specified frame buffer configuration and client API version
                    eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
                    if (eglContext == EGL14.EGL_NO_CONTEXT){
                        Log.i(TAG, "eglCreateContext failed for OpenGLES version 2")
                        throw IllegalStateException("Unable to create context")
                    }

                    // Create an EGL window surface with the specified frame buffer configuration and native window
                    eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surfaceTexture, windowAttribs, 0)
                    // make it the current context and surface to check opengl version
                    EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
                    val glVersion = GLES20.glGetString(GLES20.GL_VERSION)

                    Log.i(TAG, "Detected version: $glVersion")
                    // release current context before recreate
                    EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)

                    // The ES 2 context is replaced with a client-version-3 context on the same
                    // config only when the driver reports "OpenGL ES 3...". Otherwise the ES 2
                    // context is kept. A null version string throws here.
                    val textureViewGPUVersion = if ( glVersion!!.startsWith("OpenGL ES 3") ) {
                        EGL14.eglDestroyContext(eglDisplay, eglContext)
                        // An EGL context with the specified frame buffer configuration and client API version
                        configAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                            EGL14.EGL_NONE)
                        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, configAttribs, 0)
                        if (eglContext == EGL14.EGL_NO_CONTEXT){
                            Log.i(TAG, "eglCreateContext failed for OpenGLES version 3")
                            throw IllegalStateException("Unable to create context")
                        }
                        3
                    } else {
                        2
                    }
                    Log.i(TAG, "eglCreateContext succeeded for OpenGLES version $textureViewGPUVersion")
                    // The detected version picks the GL library name. For example, 3 gives
                    // "libGLESv3.so" and 2 gives "libGLESv2.so". Both names are set before
                    // CoreDevice.createOGL().
                    CoreArcGISRuntimeEnvironment.setCustomOpenglLibFilename("libGLESv$textureViewGPUVersion.so")
                    CoreArcGISRuntimeEnvironment.setCustomEglLibFilename("libEGL.so")
                    coreDevice = CoreDevice.createOGL()
                } else {
                    // Unbind and destroy the previous window surface before creating one with the new size
                    EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroySurface(eglDisplay, eglSurface)
                    eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surfaceTexture, windowAttribs, 0)
                }
                // The core view is sized, checked and resumed before pulsing starts, so the first
                // pulse sees the new surface dimensions.
                geoView.resize(width, height)
                geoView.hasValidSize()
                geoView.resume(coreDevice)
                Log.i(TAG, "onSurfaceTextureAvailable done")

                // probably safe to start pulsing on the rendering thread now...
                if (! isPausedByUser.get()) {
                    startPulse()
                }

                // Set last so that run() releases EGL objects only when all of them were created.
                isInitializationComplete.set(true)
            }
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            Log.i(TAG, "onSurfaceTextureSizeChanged $width $height")

            // Surface dimensions changed.

            // pause before resize
            stopPulse()
            // skip resizing to an empty surface
            if (width <= 0 || height <= 0) {
                return
            }
            geoView.resize(width, height)

            // After the resize, one frame is drawn immediately on the rendering thread when
            // pulsing is allowed, so the new size shows without waiting for the next vsync.
            startPulse()

            if(isOkToPulse()) {
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    draw()
                }

            }
        }


        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Log.i(TAG, "onSurfaceTextureDestroyed")
            // Surface has been destroyed, stop pulsing
            if (isDisposed.get()) {
                // dispose already stopped the pulse
            } else {
                Log.i(TAG, "onSurfaceTextureDestroyed without dispose")
                stopPulse()
            }

            // Returning true lets the TextureView release the SurfaceTexture itself, and no
            // rendering may target it afterwards.
            return true //fully release this surface
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

        /**
         * Re-posting before the pulse keeps one callback per vsync while isOkToPulse() holds. Once
         * it is false, nothing is re-posted and the loop ends.
         */
        override fun doFrame(frameTimeNanos: Long) {
            if (isOkToPulse()) {
                Choreographer.getInstance().postFrameCallback(this)
                geoView.pulse()
            }

        }

        private fun startPulse() {
            // compareAndSet ensures only one Choreographer loop exists. A second loop would pulse
            // twice per frame.
            if (isPulsing.compareAndSet(false, true)) {
                // only start a pulse if we haven't already started one. otherwise it would cause multiple render loops
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    // Rechecked on the rendering thread because pause, dispose or manual rendering
                    // may have changed between the flag flip and this coroutine running.
                    if (isOkToPulse()) {
                        Log.i(TAG, "Starting pulse")
                        // Begin pulsing every refresh
                        Choreographer.getInstance().postFrameCallback(this@RenderingThread)
                    }
                }
            }
        }

        private fun stopPulse() {
            if (isPulsing.compareAndSet(true, false)) {
                // removeFrameCallback must reach the same thread's Choreographer that the callback
                // was posted to, so it runs on handlerDispatcher too.
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    Log.i(TAG, "Stopping pulse")
                    Choreographer.getInstance().removeFrameCallback(this@RenderingThread)
                }
            }
        }

        companion object {
            /**
             * Log tag for all rendering-thread messages.
             */
            const val TAG = "TextureView"
        }
    }
}
