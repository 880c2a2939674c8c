/*
 * Passes each long-press event from a collected flow straight to the map view listener's
 * onRecognizerLongPress handler.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for LongPress events.
 */
internal class LongPressCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Any value that is not a RecognizerLongPressEvent fails this cast.
    listener.onRecognizerLongPress(value as LongPressGestureRecognizer.RecognizerLongPressEvent)
  }
}
