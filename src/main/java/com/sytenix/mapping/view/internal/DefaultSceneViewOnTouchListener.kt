/*
 * Turns raw touch events from one SceneView into gestures, view changes and public event flows.
 * Each MotionEvent first updates a shared GestureState, then goes to every recognizer in a fixed
 * order, and those recognizers all hold that same state and the same thresholds. Once
 * onLifecycleReady has subscribed to the recognizers' flows, each recognized gesture reaches an
 * onRecognizer handler. The handler may change the SceneView's camera, subject to
 * interactionOptions, and then republishes the gesture as a public event. Down and up events, and
 * the interacting flag, are handled directly in onTouch.
 */
package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import androidx.lifecycle.Lifecycle
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SceneView
import com.sytenix.mapping.view.SceneViewInteractionOptions
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import com.sytenix.mapping.view.internal.DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent
import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent
import com.sytenix.mapping.view.internal.LongPressGestureRecognizer.RecognizerLongPressEvent
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent
import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent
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
 * The default touch listener for the SceneView. Takes touch events,
 * collects them in a GestureRecognizer and outputs events.
 *
 * This has a 1-to-1 relationship to a SceneView.
 */
internal class DefaultSceneViewOnTouchListener(
    context: Context,
    private val sceneView: SceneView
) : View.OnTouchListener {
    /**
     * Thresholds and timeouts are read once from the Context and handed to the gesture state and
     * to every recognizer, so all of them judge movement and timing by the same limits.
     */
    private val thresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context)

    /**
     * One GestureState instance is shared by all recognizers below, and onTouch updates it before
     * any recognizer sees the event.
     */
    private val currentGestureState =
        GestureState(
            thresholdsAndTimeouts
        )

    /**
     * Each handler reads this property on every event. The pinch and rotate recognizers, however,
     * receive the instance held when they are constructed, so assigning a new
     * SceneViewInteractionOptions later does not reach them.
     */
    var interactionOptions = SceneViewInteractionOptions()
    private val singleTapConfirmedGestureRecognizer =
        SingleTapConfirmedGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            scope = sceneView.scope
        )
    private val doubleTapGestureRecognizer =
        DoubleTapGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts
        )
    /**
     * The size callback builds its value from the display metrics of the Context's resources on
     * every call, so it reports the display's pixel size rather than the view's measured size.
     */
    private val doubleTapDragGestureRecognizer =
        DoubleTapDragGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            getViewSizePixels = {
                context.resources.displayMetrics
                    .let {
                        // Display width becomes x and display height becomes y, both as doubles.
                        DoubleXY(
                            it.widthPixels.toDouble(), it.heightPixels.toDouble()
                        )
                    }
            }
        )
    private val twoPointerTapGestureRecognizer =
        TwoPointerTapGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts
        )
    private val longPressGestureRecognizer =
        LongPressGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            scope = sceneView.scope
        )
    private val pinchGestureRecognizer =
        PinchGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            interactionOptions
        )
    private val rotateGestureRecognizer =
        RotateGestureRecognizer(currentGestureState, thresholdsAndTimeouts, interactionOptions)
    private val panAndTiltRecognizer = PanAndTiltGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
    )

    /**
     * onTouch passes each event to these recognizers in this list order, and every recognizer
     * receives every event.
     */
    private val recognizers = listOf(
        singleTapConfirmedGestureRecognizer,
        doubleTapGestureRecognizer,
        twoPointerTapGestureRecognizer,
        longPressGestureRecognizer,
        panAndTiltRecognizer,
        pinchGestureRecognizer,
        rotateGestureRecognizer,
        doubleTapDragGestureRecognizer,
    )

    /**
     * Every event flow here has no replay and a single extra buffer slot that drops the oldest
     * entry when full. tryEmit therefore never suspends, events with no collector are lost, and a
     * slow collector sees only the newest pending event.
     */
    private val _onDown: MutableSharedFlow<DownEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDown = _onDown.asSharedFlow()
    private val _onUp = MutableSharedFlow<UpEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onUp = _onUp.asSharedFlow()

    private val _onSingleTapConfirmed: MutableSharedFlow<SingleTapConfirmedEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val onSingleTapConfirmed = _onSingleTapConfirmed.asSharedFlow()

    private val _onDoubleTap: MutableSharedFlow<DoubleTapEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDoubleTap = _onDoubleTap.asSharedFlow()

    private val _onTwoPointerTap: MutableSharedFlow<TwoPointerTapEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onTwoPointerTap = _onTwoPointerTap.asSharedFlow()

    private val _onLongPress: MutableSharedFlow<LongPressEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onLongPress = _onLongPress.asSharedFlow()

    private val _onPan: MutableSharedFlow<PanChangeEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Exposed as the shared flow that pan handling emits into once each recognizer pan has been
     * applied.
     */
    val onPan: SharedFlow<PanChangeEvent> = _onPan

    private val _onRotate: MutableSharedFlow<RotationChangeEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onRotate = _onRotate.asSharedFlow()

    private val _onScale: MutableSharedFlow<ScaleChangeEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onScale = _onScale.asSharedFlow()

    /**
     * Kept private and used only as one of the sources merged into the interactive-zooming flow.
     */
    private val _onDoubleTapDragInternal: MutableSharedFlow<RecognizerDoubleTapDragEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Fed by merging scale events with double-tap-drag events in onLifecycleReady, each one
     * wrapped in an InteractiveZoomingChangeEvent.
     */
    internal val _onInteractiveZooming = MutableSharedFlow<InteractiveZoomingChangeEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val onInteractiveZooming = _onInteractiveZooming.asSharedFlow()

    /**
     * Handles one touch event and returns true for every non-null event, so the view keeps
     * receiving the rest of the gesture. A null event returns false and changes nothing.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) {
            return false
        }

        // Interaction is marked as started only when a first finger goes down while interaction is
        // enabled. Up and cancel clear the flag even when interaction is disabled.
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
            sceneView.updateInteracting(true)
        }

        // The shared state must take in this event before the recognizers run, because they read
        // it while handling the same event.
        currentGestureState.onTouch(motionEvent)


        // The down event is published before any recognizer runs. Its map point is left null and
        // it carries the raw MotionEvent.
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
            _onDown.tryEmit(
                DownEvent(
                    DoubleXY(
                        motionEvent.x.toDouble(),
                        motionEvent.y.toDouble()
                    ),
                    mapPoint = null,
                    motionEventInternal = motionEvent
                )
            )
        }

        // Whenever the set of pointers changes, the interaction origin is moved to the midpoint of
        // the current pointers. Zoom changes are later applied about this origin.
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN || motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN || motionEvent.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            sceneView.interactionSetOrigin(
                motionEvent.midpoint
            )
        }

        recognizers.forEach { it.onTouch(motionEvent) }

        // The up event is published only after every recognizer has processed the final lift, and
        // the interacting flag is then cleared.
        if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
            _onUp.tryEmit(
                UpEvent(
                    DoubleXY(
                        motionEvent.x.toDouble(),
                        motionEvent.y.toDouble()
                    ),
                    mapPoint = null,
                    motionEventInternal = motionEvent
                )
            )
            sceneView.updateInteracting(false)
        }
        // A cancelled gesture publishes no up event and only clears the interacting flag.
        if (motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
            sceneView.updateInteracting(false)
        }

        return true
    }

    /**
     * Handles when the lifecycle for the [sceneView] is ready and active. This should be called
     * only once.
     */
    internal fun onLifecycleReady() {
        // subscribe to flows and collect new events in the sceneView lifecycle
        panAndTiltRecognizer.onPanChange.launchAndCollectInSceneViewResumed {
            // Every subscription in this method collects only while the SceneView's lifecycle
            // owner is at least resumed. Calling the method a second time adds duplicate
            // collectors, and each handler would then run twice for every event.
            onRecognizerPan(panChangeEvent = it)
        }
        panAndTiltRecognizer.onTiltChange.launchAndCollectInSceneViewResumed {
            onRecognizerTilt(tiltChangeEvent = it)
        }
        panAndTiltRecognizer.onFling.launchAndCollectInSceneViewResumed {
            onRecognizerFling()
        }
        singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInSceneViewResumed {
            onRecognizerSingleTapConfirmed(recognizerSingleTapEvent = it)
        }
        doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInSceneViewResumed {
            onRecognizerDoubleTap(recognizerDoubleTapEvent = it)
        }
        twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInSceneViewResumed {
            onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent = it)
        }
        longPressGestureRecognizer.onLongPress.launchAndCollectInSceneViewResumed {
            onRecognizerLongPress(recognizerLongPressEvent = it)
        }
        pinchGestureRecognizer.onScaleChange.launchAndCollectInSceneViewResumed {
            onRecognizerScaleChange(scaleChangeEvent = it)
        }
        rotateGestureRecognizer.onRotationChange.launchAndCollectInSceneViewResumed {
            onRecognizerRotationChangeEvent(rotationChangeEvent = it)
        }
        doubleTapDragGestureRecognizer.onDoubleTapDrag.launchAndCollectInSceneViewResumed {
            onRecognizerDoubleTapDragEvent(doubleTapDragEvent = it)
        }

        // Pinch scale events and double-tap-drag events both reach this flow only after their
        // handlers have applied, or skipped, the zoom. Both are republished as interactive
        // zooming.
        merge(_onScale, _onDoubleTapDragInternal)
            .map { InteractiveZoomingChangeEvent(it) }
            .launchAndCollectInSceneViewResumed {
                _onInteractiveZooming.tryEmit(it)
            }
    }

    /**
     * Binds collection to the SceneView's lifecycle owner at the RESUMED state. The returned Job
     * is not kept by the callers in this class.
     */
    private inline fun <T> Flow<T>.launchAndCollectInSceneViewResumed(
        noinline action: suspend CoroutineScope.(T) -> Unit
    ): Job {
        return launchAndCollectIn(
            sceneView.lifeCycleOwner,
            Lifecycle.State.RESUMED,
            action
        )
    }

    /**
     * Zooms the view for a double-tap-then-drag gesture using the vertical drag fraction. The
     * internal event is emitted even when zooming is disabled.
     */
    internal fun onRecognizerDoubleTapDragEvent(doubleTapDragEvent: RecognizerDoubleTapDragEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // The current scale is only checked for NaN. A missing viewpoint falls back to 1.0, so
            // zooming still happens.
            val currentScale = sceneView.getCurrentViewpoint(ViewpointType.CenterAndScale)?.targetScale ?: 1.0
            // The drag delta is clamped to ±0.25 before scaling, so the factor passed on is 1 + 6
            // × delta for a non-negative delta and its reciprocal 1 / (1 - 6 × delta) for a
            // negative one. For example, a delta of 0.1 gives 1.6, a delta of 0 gives 1.0, and a delta
            // of 0.4 is treated as 0.25 and gives 2.5.
            val clampedDelta = MathUtils.clamp(
                doubleTapDragEvent.dragDeltaPercent.y,
                -0.25,
                0.25
            )
            // A negative delta zooms out by the reciprocal. For example, -0.1 gives 1 / 1.6 =
            // 0.625, and -0.25 gives 0.4, the inverse of the 2.5 maximum.
            val newScale = if (clampedDelta >= 0) 1 + 6 * clampedDelta else 1 / (1 - 6 * clampedDelta) // Drag 25% and you get 2.5 more zoom factor
            if (!currentScale.isNaN()) {
                sceneView.interactionUpdateZoomToOrigin(newScale)
            }
        }

        _onDoubleTapDragInternal.tryEmit(doubleTapDragEvent)
    }

    /**
     * Republishes a confirmed single tap with its screen coordinate and raw event. The map point
     * is null and the view is not changed.
     */
    internal fun onRecognizerSingleTapConfirmed(recognizerSingleTapEvent: RecognizerSingleTapEvent) {
        _onSingleTapConfirmed.tryEmit(
            SingleTapConfirmedEvent(
                screenCoordinate = recognizerSingleTapEvent.screenCoordinate,
                mapPoint = null,
                motionEventInternal = recognizerSingleTapEvent.motionEvent
            )
        )
    }

    /**
     * Zooms in around the tap position by the configured zoomFactor when zooming is allowed. The
     * public event is emitted either way.
     */
    internal fun onRecognizerDoubleTap(recognizerDoubleTapEvent: RecognizerDoubleTapEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.zoomInAnimated(
                focusPoint = recognizerDoubleTapEvent.screenCoordinate,
                zoomFactor = interactionOptions.zoomFactor
            )
        }

        _onDoubleTap.tryEmit(
            DoubleTapEvent(
                screenCoordinate = recognizerDoubleTapEvent.screenCoordinate,
                mapPoint = null,
                motionEventInternal = recognizerDoubleTapEvent.motionEvent
            )
        )
    }

    /**
     * Zooms out around the two fingers' midpoint by the same configured zoomFactor that a double
     * tap uses to zoom in, and emits the event whether or not zooming ran.
     */
    internal fun onRecognizerTwoPointerTap(recognizerTwoPointerTapEvent: RecognizerTwoPointerTapEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.zoomOutAnimated(
                recognizerTwoPointerTapEvent.screenMidpoint,
                zoomFactor = interactionOptions.zoomFactor
            )
        }

        _onTwoPointerTap.tryEmit(
            TwoPointerTapEvent(
                screenMidpoint = recognizerTwoPointerTapEvent.screenMidpoint,
                mapMidpoint = null,
                motionEventInternal = recognizerTwoPointerTapEvent.motionEvent
            )
        )
    }

    /**
     * Pans the view by the event's motion only when both interaction and panning are enabled. The
     * unchanged event is always republished.
     */
    internal fun onRecognizerPan(panChangeEvent: PanChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
            sceneView.interactionPan(panChangeEvent.motion)
        }
        _onPan.tryEmit(panChangeEvent)
    }
    
    /**
     * Tilt changes the pitch whenever interaction is enabled, with no separate option, and it is
     * not republished on any public flow.
     */
    internal fun onRecognizerTilt(tiltChangeEvent: TiltChangeEvent) {
        if (interactionOptions.isEnabled) {
            sceneView.interactionPitch(tiltChangeEvent.deltaSinceLastEvent)
        }
    }

    /**
     * A long press changes nothing in the view. It is only republished as a LongPressEvent with a
     * null map point.
     */
    internal fun onRecognizerLongPress(recognizerLongPressEvent: RecognizerLongPressEvent) {
        _onLongPress.tryEmit(
            LongPressEvent(
                screenCoordinate = recognizerLongPressEvent.screenCoordinate,
                mapPoint = null,
                motionEventInternal = recognizerLongPressEvent.motionEvent
            )
        )
    }

    /**
     * A fling needs interaction, fling and pan all enabled, because it continues the pan's motion.
     */
    internal fun onRecognizerFling() {
        if (interactionOptions.isEnabled && interactionOptions.isFlingEnabled && interactionOptions.isPanEnabled) {
            sceneView.interactionFling()
        }
    }

    /**
     * The pinch's scale factor is applied about the origin set in onTouch. The event is then
     * emitted, which also feeds the interactive-zooming flow.
     */
    internal fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            sceneView.interactionUpdateZoomToOrigin(scaleChangeEvent.scaleFactor)
        }

        _onScale.tryEmit(scaleChangeEvent)
    }

    /**
     * The rotation delta is negated before it is passed to the SceneView, but the event is
     * republished with its original sign.
     */
    internal fun onRecognizerRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
        if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
            sceneView.interactionRotate(-rotationChangeEvent.deltaSinceLastEvent)
        }

        _onRotate.tryEmit(rotationChangeEvent)
    }
}
