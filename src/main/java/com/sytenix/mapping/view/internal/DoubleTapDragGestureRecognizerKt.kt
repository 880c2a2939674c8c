/*
 * Maps each double-tap-drag status from the recognizer onto its interactive zooming status, so
 * recognizer output can be reported as zoom change events.
 */
@file:JvmName("DoubleTapDragGestureRecognizerKt")

package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent

/**
 * Converts a [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus]
 * to an [InteractiveZoomingChangeEvent.InteractiveZoomingStatus].
 */
@Suppress("FunctionNaming")
internal fun DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.toInteractiveZoomingStatus():
    InteractiveZoomingChangeEvent.InteractiveZoomingStatus {
    // The when is exhaustive over the sealed status class, so a new status without a branch here
    // fails to compile.
    return when (this) {
        DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Start -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Start
        // Dragging has no same-named zooming status and maps to Zooming.
        DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Dragging -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Zooming
        DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.End -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.End
    }
}
