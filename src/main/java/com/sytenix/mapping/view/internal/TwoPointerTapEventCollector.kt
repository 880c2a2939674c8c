package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each two pointer tap to the listener in sequence, so a slow handler delays collection of
 * the next event.
 */
internal class TwoPointerTapEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RecognizerTwoPointerTapEvent> {
  override suspend fun emit(value: RecognizerTwoPointerTapEvent) {
    listener.onRecognizerTwoPointerTap(value)
  }
}
