package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each recognized double tap to the listener, one at a time, in the order emitted.
 */
internal class DoubleTapEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RecognizerDoubleTapEvent>  {
  override suspend fun emit(value: RecognizerDoubleTapEvent) {
    listener.onRecognizerDoubleTap(value)
  }
}
