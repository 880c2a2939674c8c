/*
 * Hands each collected flow value to the listener's fling handler; every value must be a
 * FlingEvent or the cast throws.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.FlingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FlingEventCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {
  override suspend fun emit(value: T) = listener.onRecognizerFling(value as FlingEvent)
}
