package com.sytenix.mapping.view.internal

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import androidx.lifecycle.Lifecycle
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.MapViewInteractionOptions
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The default implementation of [View.OnTouchListener] for a [MapView].
 */
public class DefaultMapViewOnTouchListener(context: Context, mapView: MapView) : View.OnTouchListener {

    /** The map view that this on touch listener acts upon. */
    private val mapView = mapView

    // The class that contains the thresholds to be used for gesture recognition
    private val thresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context)

    // Contains the current state of the gesture that is being recognized.
    private val currentGestureState = GestureState(thresholdsAndTimeouts)

    /** The interaction options to configure the MapView behaviour */
    public var interactionOptions: MapViewInteractionOptions = MapViewInteractionOptions()

    /**
     * All recognizers share one GestureState instance, so the order of the recognizers list
     * decides which one sees each event first.
     */
    private val singleTapConfirmedGestureRecognizer =
        SingleTapConfirmedGestureRecognizer(currentGestureState, thresholdsAndTimeouts, mapView.scope)
    private val panGestureRecognizer = PanGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    /**
     * The rotate and pinch recognizers keep the options object passed here. Assigning a new object
     * to interactionOptions later does not change what they hold.
     */
    private val rotateGestureRecognizer =
        RotateGestureRecognizer(currentGestureState, thresholdsAndTimeouts, interactionOptions)
    internal val mapViewRotator = MapViewRotator()
    private val doubleTapGestureRecognizer =
        DoubleTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    /**
     * The lambda runs on each call, so it follows the current display metrics. The first component
     * is heightPixels and the second is widthPixels.
     */
    private val doubleTapDragGestureRecognizer =
        DoubleTapDragGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            { DoubleXY(context.resources.displayMetrics.heightPixels.toDouble(), context.resources.displayMetrics.widthPixels.toDouble()) }
        )

    private var isMagnifying = false
    /**
     * The drag-start callback only probes. If the geometry editor could start a drag here, the
     * drag is cancelled at once, so none is left in progress. The recognizer reads isMagnifying
     * through a lambda, so it always sees the latest value.
     */
    private val longPressGestureRecognizer = LongPressGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        { isMagnifying },
        { screenCoordinate -> mapView.geometryEditorDragStart(screenCoordinate).also { if (it) mapView.geometryEditorCancel() } },
        mapView.scope
    )
    private val twoPointerTapGestureRecognizer = TwoPointerTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    private val pinchGestureRecognizer =
        PinchGestureRecognizer(currentGestureState, thresholdsAndTimeouts, interactionOptions) { mapView.useLocationDisplayAnchor() }
    /**
     * Unlike the long-press probe, this callback leaves a started drag in progress. The drag is
     * then moved and ended by the onDragMove and onDragEnd collectors.
     */
    private val geometryEditorDragRecognizer = GeometryEditorDragGestureRecognizer(currentGestureState) { screenCoordinate ->
        mapView.geometryEditorDragStart(screenCoordinate)
    }

    /**
     * The list of [GestureRecognizer] instances that are stimulated with the raw touch events.
     */
    private val recognizers: List<GestureRecognizer> =
        listOf(
            geometryEditorDragRecognizer,
            pinchGestureRecognizer,
            panGestureRecognizer,
            singleTapConfirmedGestureRecognizer,
            twoPointerTapGestureRecognizer,
            rotateGestureRecognizer,
            doubleTapGestureRecognizer,
            longPressGestureRecognizer,
            doubleTapDragGestureRecognizer,
        )

    /**
     * Emits an event when a touch begins on the [MapView].
     */
    private val _onDown: MutableSharedFlow<DownEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * Every public flow has no replay and a one-slot buffer that drops the oldest event. tryEmit
     * therefore never fails or suspends. Events emitted with no collector are lost, and a slow
     * collector sees only the newest event.
     */
    public val onDown: SharedFlow<DownEvent> = _onDown.asSharedFlow()

    /**
     * Emits an event when touches stop being detected on the [MapView].
     */
    private val _onUp: MutableSharedFlow<UpEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onUp: SharedFlow<UpEvent> = _onUp.asSharedFlow()

    /**
     * Emits an event when a single tap is confirmed on the MapView.
     */
    private val _onSingleTapConfirmed: MutableSharedFlow<SingleTapConfirmedEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent> =
        _onSingleTapConfirmed.asSharedFlow()

    /**
     * Emits an event when a double tap is detected on the MapView.
     */
    private val _onDoubleTap: MutableSharedFlow<DoubleTapEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onDoubleTap: SharedFlow<DoubleTapEvent> = _onDoubleTap.asSharedFlow()

    /**
     * Emits an event when a long press is detected on the MapView.
     */
    private val _onLongPress: MutableSharedFlow<LongPressEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onLongPress: SharedFlow<LongPressEvent> = _onLongPress.asSharedFlow()

    /**
     * Emits an event when a two pointer tap is detected on the MapView.
     */
    private val _onTwoPointerTap: MutableSharedFlow<TwoPointerTapEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onTwoPointerTap: SharedFlow<TwoPointerTapEvent> = _onTwoPointerTap.asSharedFlow()

    /**
     * Emits an event when the MapView is being panned.
     */
    private val _onPan: MutableSharedFlow<PanChangeEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onPan: SharedFlow<PanChangeEvent> = _onPan.asSharedFlow()

    /**
     * Emits an event when the MapView is being rotated.
     */
    private val _onRotate: MutableSharedFlow<RotationChangeEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onRotate: SharedFlow<RotationChangeEvent> = _onRotate.asSharedFlow()

    /**
     * Emits an event when the zoom scale is being changed on the MapView.
     */
    private val _onScale: MutableSharedFlow<ScaleChangeEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    public val onScale: SharedFlow<ScaleChangeEvent> = _onScale.asSharedFlow()

    /**
     * This flow is never exposed. It exists only to feed onInteractiveZooming.
     */
    private val _onDoubleTapDragInternal: MutableSharedFlow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Flow that emits when the map view's scale is changing because of a pinch or double tap drag gesture.
     */
    internal val _onInteractiveZooming: MutableSharedFlow<InteractiveZoomingChangeEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * A pinch keeps its Start, Scaling and End status as Start, Zooming and End, and so does a
     * double tap drag.
     */
    public val onInteractiveZooming: SharedFlow<InteractiveZoomingChangeEvent> =
        _onInteractiveZooming.asSharedFlow()

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to get a
     * chance to respond before the target view.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // A null event is not consumed, so the view may handle it itself.
        if (motionEvent == null) return false

        // The map is marked as interacting only when interaction is enabled. The flag is cleared
        // on UP and CANCEL either way.
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
            mapView.updateInteracting(true)
        }

        // The shared gesture state is updated before any recognizer runs, so every recognizer
        // reads a state that already includes this event.
        currentGestureState.onTouch(motionEvent)

        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            val screenCoordinate = DoubleXY(motionEvent.x.toDouble(), motionEvent.y.toDouble())
            _onDown.tryEmit(
                DownEvent(
                    screenCoordinate = screenCoordinate,
                    mapPoint = mapView.screenToLocation(screenCoordinate),
                    motionEventInternal = motionEvent
                )
            )
        }

        // pass the event to each recognizer
        recognizers.forEach { recognizer ->
            recognizer.onTouch(motionEvent)
        }

        // UP is published after the recognizers have run, so the recognizers finish with this
        // event before listeners see the touch end.
        if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
            val screenCoordinate = DoubleXY(motionEvent.x.toDouble(), motionEvent.y.toDouble())
            _onUp.tryEmit(
                UpEvent(
                    screenCoordinate = screenCoordinate,
                    mapPoint = mapView.screenToLocation(screenCoordinate),
                    motionEventInternal = motionEvent
                )
            )
            mapView.updateInteracting(false)
        }

        // A cancelled stream ends the interaction and abandons any geometry editor drag. No UP
        // event is published in this case.
        if (motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
            mapView.updateInteracting(false)
            mapView.geometryEditorCancel()
        }

        // Every non-null event is consumed, including when interaction is disabled, so the view
        // never falls back to its own touch handling.
        return true
    }

    /**
     * Called when the lifecycle moved to ready state.
     * Add collectors to the [Flow] objects and update the [MapView] accordingly.
     */
    internal fun onLifecycleReady() {
        // collect double tap events from DoubleTapGestureRecognizer and invoke onRecognizerDoubleTap()
        doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInMapViewResumed { onRecognizerDoubleTap(it) }
        // collect single tap confirmed flow from SingleTapConfirmGestureRecognizer and call onRecognizerSingleTapConfirmed()
        singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInMapViewResumed { onRecognizerSingleTapConfirmed(it) }
        // collect long press events from LongPressGestureRecognizer and call onRecognizerLongPress()
        longPressGestureRecognizer.onLongPress.launchAndCollectInMapViewResumed { onRecognizerLongPress(it) }
        // collect long press drag events from LongPressGestureRecognizer and call onRecognizerLongPressDrag()
        longPressGestureRecognizer.onLongPressDrag.launchAndCollectInMapViewResumed { onRecognizerLongPressDrag(it) }
        // collect long press end events from LongPressGestureRecognizer and call onRecognizerLongPressEnd()
        longPressGestureRecognizer.onLongPressEnd.launchAndCollectInMapViewResumed { onRecognizerLongPressEnd() }
        // collect panchange events from PanGestureRecognizer and call onRecognizerPanChange()
        panGestureRecognizer.onPanChange.launchAndCollectInMapViewResumed { onRecognizerPanChange(it) }
        // collect fling events from PanGestureRecognizer and call onRecognizerFling()
        panGestureRecognizer.onFling.launchAndCollectInMapViewResumed { onRecognizerFling(it) }
        // collect scalechange events from PinchGestureRecognizer and call onRecognizerScaleChange()
        pinchGestureRecognizer.onScaleChange.launchAndCollectInMapViewResumed { onRecognizerScaleChange(it) }
        // when RotateGestureRecognizer starts to rotate, set the currentRotation to the current rotation in mapView
        rotateGestureRecognizer.onRotationStart.launchAndCollectInMapViewResumed {
            // The map's actual rotation is re-read at each gesture start. Deltas therefore build
            // on any rotation set by other means since the last gesture.
            mapViewRotator.onRotationStartEvent()
        }
        // collect rotationchange events from RotateGestureRecognizer and call onRotationChangeEvent()
        rotateGestureRecognizer.onRotationChange.launchAndCollectInMapViewResumed { mapViewRotator.onRotationChangeEvent(it) }
        // collect two-point tap events from TwoPointerTapGestureRecognizer and call onRecognizerTwoPointerTap()
        twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInMapViewResumed { onRecognizerTwoPointerTap(it) }
        // collect double tap drag events from DoubleTapDragGestureRecognizer and call onRecognizerDoubleTapDrag()
        doubleTapDragGestureRecognizer.onDoubleTapDrag.launchAndCollectInMapViewResumed { onRecognizerDoubleTapDrag(it) }
        // collect geometry editor drag move from GeometryEditorDragGestureRecognizer and call onGeometryEditorDragRecognizerMove()
        geometryEditorDragRecognizer.onDragMove.launchAndCollectInMapViewResumed { onGeometryEditorDragRecognizerMove(it) }
        // collect geometry editor end move from GeometryEditorDragGestureRecognizer and call onGeometryEditorDragRecognizerEnd()
        geometryEditorDragRecognizer.onDragEnd.launchAndCollectInMapViewResumed { onGeometryEditorDragRecognizerEnd(it) }
        // map scale and double tap drag events to interactive zooming events and publish them
        val mappedScaleAndDoubleTapDrag = merge(_onScale, _onDoubleTapDragInternal).map { InteractiveZoomingChangeEvent(it) }
        // Recognizer events are only handled while the lifecycle is at least RESUMED. Because the
        // zooming flow is driven from these handlers, it emits nothing outside that state either.
        mappedScaleAndDoubleTapDrag.launchAndCollectInMapViewResumed { _onInteractiveZooming.tryEmit(it) }
    }

    /**
     * Responds to single tap events propagated from [SingleTapConfirmedGestureRecognizer].
     */
    internal fun onRecognizerSingleTapConfirmed(recognizerSingleTapEvent: SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent) {
        // do not emit a SingleTapConfirmedEvent if the map view's geometry editor consumed the tap
        if (!mapView.geometryEditorTap(recognizerSingleTapEvent.screenCoordinate)) {
            // propagate a SingleTapConfirmedEvent publicly
            _onSingleTapConfirmed.tryEmit(
                SingleTapConfirmedEvent(
                    screenCoordinate = recognizerSingleTapEvent.screenCoordinate,
                    mapPoint = mapView.screenToLocation(recognizerSingleTapEvent.screenCoordinate),
                    motionEventInternal = recognizerSingleTapEvent.motionEvent
                )
            )
        }
    }

    /**
     * Responds to double-tap events propagated from [DoubleTapGestureRecognizer].
     */
    internal fun onRecognizerDoubleTap(recognizerDoubleTapEvent: DoubleTapGestureRecognizer.RecognizerDoubleTapEvent) {
        // The zoom depends on the options, but the public event is published in every case.
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            mapView.zoomInAnimated(recognizerDoubleTapEvent.screenCoordinate, interactionOptions.zoomFactor)
        }
        _onDoubleTap.tryEmit(
            DoubleTapEvent(
                screenCoordinate = recognizerDoubleTapEvent.screenCoordinate,
                mapPoint = mapView.screenToLocation(recognizerDoubleTapEvent.screenCoordinate),
                motionEventInternal = recognizerDoubleTapEvent.motionEvent
            )
        )
    }

    /**
     * Responds to long-press events propagated from [LongPressGestureRecognizer].
     */
    internal fun onRecognizerLongPress(recognizerLongPressEvent: LongPressGestureRecognizer.RecognizerLongPressEvent) {
        // Magnifier options are applied on each long press, so a change takes effect at the next
        // press. isMagnifying takes whatever showMagnifierWithOffsetAt returns.
        mapView.setIsMagnifierEnabled(interactionOptions.isMagnifierEnabled)
        mapView.allowMagnifierToPan = interactionOptions.allowMagnifierToPan
        isMagnifying = mapView.showMagnifierWithOffsetAt(recognizerLongPressEvent.screenCoordinate)
        // do not emit a LongPressEvent if the geometry editor can start a drag at this point
        if (mapView.geometryEditorDragStart(recognizerLongPressEvent.screenCoordinate)) {
            mapView.geometryEditorCancel()
        }
        else {
            _onLongPress.tryEmit(
                LongPressEvent(
                    screenCoordinate = recognizerLongPressEvent.screenCoordinate,
                    mapPoint = mapView.screenToLocation(recognizerLongPressEvent.screenCoordinate),
                    motionEventInternal = recognizerLongPressEvent.motionEvent
                )
            )
        }
    }

    /**
     * Responds to long-press drag events propagated from [LongPressGestureRecognizer].
     */
    internal fun onRecognizerLongPressDrag(screenCoordinate: DoubleXY) {
        // Once showMagnifierWithOffsetAt returns false, later drags of the same press stop moving
        // the magnifier.
        if (isMagnifying) {
            isMagnifying = mapView.showMagnifierWithOffsetAt(screenCoordinate)
        }
    }

    /**
     * Responds to long-press ending events propagated from [LongPressGestureRecognizer].
     */
    internal fun onRecognizerLongPressEnd() {
        // The magnifier is hidden only if it was shown, and the flag is reset for the next press.
        if (isMagnifying) {
            mapView.hideMagnifier()
            isMagnifying = false
        }
    }

    /**
     * Responds to two-pointer tap events propagated from [TwoPointerTapGestureRecognizer].
     */
    internal fun onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
        // Zoom-out follows the same rule as double-tap zoom-in. The event is published either way.
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            mapView.zoomOutAnimated(recognizerTwoPointerTapEvent.screenMidpoint, interactionOptions.zoomFactor)
        }
        _onTwoPointerTap.tryEmit(
            TwoPointerTapEvent(
                screenMidpoint = recognizerTwoPointerTapEvent.screenMidpoint,
                mapMidpoint = mapView.screenToLocation(recognizerTwoPointerTapEvent.screenMidpoint),
                motionEventInternal = recognizerTwoPointerTapEvent.motionEvent
            )
        )
    }

    /**
     * Responds to fling events propagated from [PanGestureRecognizer].
     */
    internal fun onRecognizerFling(flingEvent: FlingEvent) {
        // The velocity is scaled down by five, so a velocity of 2000 becomes 400. A fling needs
        // fling, pan and global interaction all enabled.
        if (interactionOptions.isEnabled && interactionOptions.isFlingEnabled && interactionOptions.isPanEnabled) mapView.fling(flingEvent.velocity / 5.0)
    }

    /**
     * Responds to panchange events propagated from [PanGestureRecognizer].
     */
    internal fun onRecognizerPanChange(panChangeEvent: PanChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
            mapView.drag(panChangeEvent.motion)
        }
        // The pan event is published even when panning is disabled, so listeners still see the
        // gesture.
        _onPan.tryEmit(panChangeEvent)
    }

    /**
     * Responds to scale change events propagated from [PinchGestureRecognizer].
     */
    internal fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        // End events never zoom, but they are still published. This lets onInteractiveZooming
        // report Ended.
        if (interactionOptions.isEnabled
            && interactionOptions.isZoomEnabled
            && scaleChangeEvent.status != ScaleChangeEvent.ScaleStatus.End
        ) {
            // The scale is NaN when the map has no scale yet, and no zoom is attempted then.
            val volatileScale = mapView.mapScale.value
            if (!(volatileScale.isNaN())) {
                // The new scale is the current scale divided by the factor. For example, a scale
                // of 10000 with a factor of 2 gives 5000, which is zoomed in around the focus
                // point.
                mapView.zoomToScale(volatileScale / scaleChangeEvent.scaleFactor, scaleChangeEvent.focusPoint)
            }
        }
        _onScale.tryEmit(scaleChangeEvent)
    }

    /**
     * Responds to double tap drag events propagated from [DoubleTapDragGestureRecognizer].
     */
    internal fun onRecognizerDoubleTapDrag(doubleTapDragEvent: DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent) {
        // The zoom happens only when zoom is enabled. The internal event below is emitted in every
        // case.
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // compute the current visible bounds and center of the mapView
            val visibleBounds = Rect()
            // The bounds are in view-local coordinates, so their center is a screen coordinate
            // suitable as the zoom anchor.
            mapView.getLocalVisibleRect(visibleBounds)

            // The y delta is negated, so a downward drag gives a negative value and a factor below
            // one. The clamped value is scaled into a factor from 0.25 to 1.75. For example, dy =
            // 0.1 gives -0.1 × 3 + 1 = 0.7, so the scale is multiplied by 0.7 and the map zooms
            // in. Any dy of -0.25 or less gives 1.75, the largest zoom-out step.
            val volatileScale = mapView.mapScale.value
            // drag down -> zoom in, drag up -> zoom out
            val dragUpDown = doubleTapDragEvent.dragDeltaPercent.y * -1

            // convert drag up/down percentage to a scale factor
            // use clamp to create bounds
            val scaleFactor = MathUtils.clamp(dragUpDown, -0.25, 0.25) * 3 + 1.0

            // A NaN scale means no scale is known yet, so the zoom is skipped.
            if (!(volatileScale.isNaN())) {
                // maintain map center when zooming
                mapView.zoomToScale(volatileScale * scaleFactor, DoubleXY(visibleBounds.centerX().toDouble(), visibleBounds.centerY().toDouble()))
            }
        }

        // propagate RecognizerDoubleTapDragEvent internally, only used to drive the _onInteractiveZooming flow
        _onDoubleTapDragInternal.tryEmit(doubleTapDragEvent)
    }

    /**
     * Responds to geometry editor drag move events propagated from [GeometryEditorDragGestureRecognizer].
     */
    internal fun onGeometryEditorDragRecognizerMove(dragMoveEvent: GeometryEditorDragMoveEvent) {
        // The move is forwarded to the geometry editor as is. The drag itself was started by the
        // recognizer's callback.
        mapView.geometryEditorDragMove(dragMoveEvent.screenCoordinate)
    }

    /**
     * Responds to geometry editor drag end events propagated from [GeometryEditorDragGestureRecognizer].
     */
    internal fun onGeometryEditorDragRecognizerEnd(dragEndEvent: GeometryEditorDragEndEvent) {
        // Ending here closes the drag that the recognizer's start callback opened.
        mapView.geometryEditorDragEnd(dragEndEvent.screenCoordinate)
    }

    /**
     * Collects this flow in the map view's lifecycle scope while its lifecycle is at least resumed.
     */
    private inline fun <T> Flow<T>.launchAndCollectInMapViewResumed(
        noinline action: suspend CoroutineScope.(T) -> Unit
    ): Job = launchAndCollectIn(mapView.lifeCycleOwner, Lifecycle.State.RESUMED, action)

    /**
     * Utility class that manages the rotation of the [MapView].
     * Maintains the current rotation and responds to rotate gesture events by rotating the view
     * appropriately.
     */
    internal inner class MapViewRotator {

        /**
         * Current rotation of the [MapView] map.
         */
        private var currentRotation = 0.0

        /**
         * Called at the beginning of a rotation gesture. Sets the [currentRotation] to the map rotation.
         */
        fun onRotationStartEvent() {
            // The start value is seeded from the map, so each gesture accumulates deltas from the
            // true current rotation.
            currentRotation = mapView.mapRotation.value
        }

        /**
         * Take a new RotationChangeEvent and update the rotation with any accumulated changes so far.
         *
         * @param rotationChangeEvent event indicating a change in map rotation, and the focus anchor.
         */
        fun onRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
            // update the stored rotation with the new delta and normalize it
            currentRotation = normalize(currentRotation + rotationChangeEvent.deltaSinceLastEvent)

            // while rotations are enabled, send away the current rotation to the map view, with the new anchor
            if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
                // Snapping applies only to the value sent to the map. currentRotation keeps the
                // unsnapped sum, so a snap never swallows later small deltas. The stored rotation
                // still advances when rotation is disabled, and the event is still published.
                mapView.rotate(snapToNorth(currentRotation, interactionOptions.snapToNorthThreshold), rotationChangeEvent.midpoint)
            }
            _onRotate.tryEmit(rotationChangeEvent)
        }
    }

}
