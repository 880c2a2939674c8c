/*
 * Turns flow emissions into touch-listener callbacks: each collector passes every emitted
 * double-tap-drag event to its listener on the collecting coroutine.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DoubleTapDragCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Any value that is not a RecognizerDoubleTapDragEvent, null included, throws
    // ClassCastException, which ends the collection.
    listener.onRecognizerDoubleTapDrag((value as DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent))
  }
}

internal class SceneViewDoubleTapDragCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent> {

    override suspend fun emit(value: DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent) {
        listener.onRecognizerDoubleTapDragEvent(value)
    }
}
