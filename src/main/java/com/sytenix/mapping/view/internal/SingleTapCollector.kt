/*
 * Passes each confirmed single-tap event from a collected flow to the map view listener's
 * onRecognizerSingleTapConfirmed handler.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for SingleTap events.
 */
internal class SingleTapCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Values of any other type fail this cast with a ClassCastException.
    listener.onRecognizerSingleTapConfirmed(value as SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent)
  }
}
