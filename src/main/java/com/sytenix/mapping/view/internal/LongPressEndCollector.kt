/*
 * Calls the listener's long-press-end handler once per collected value, ignoring its content, so
 * any element type works.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class LongPressEndCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) :
  FlowCollector<T> {
  override suspend fun emit(value: T) {
    listener.onRecognizerLongPressEnd()
  }
}
