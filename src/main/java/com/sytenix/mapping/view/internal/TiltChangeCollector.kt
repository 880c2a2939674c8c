/*
 * Forwards each tilt change event from a collected flow to the touch listener's tilt handler, one
 * call per value.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.TiltChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives tilt change events and dispatches them to [DefaultSceneViewOnTouchListener].
 */
internal class TiltChangeCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<TiltChangeEvent> {
  override suspend fun emit(value: TiltChangeEvent) {
    // The event object is passed on unchanged.
    listener.onRecognizerTilt(value)
  }
}
