/*
 * Passes each drag position, as a DoubleXY, from a collected flow to the map view listener's
 * onRecognizerLongPressDrag handler.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for LongPressDrag events.
 */
internal class LongPressDragCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Emitted values must be DoubleXY, or the cast throws.
    listener.onRecognizerLongPressDrag(value as DoubleXY)
  }
}
