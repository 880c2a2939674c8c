/*
 * Passes each rotation change event straight to the listener's rotator, with no filtering or
 * transformation.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.RotationChangeEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RotationChangeEventCollector(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RotationChangeEvent>  {
  override suspend fun emit(value: RotationChangeEvent) {
    // Reads mapViewRotator anew for each event.
    listener.mapViewRotator.onRotationChangeEvent(value)
  }
}
