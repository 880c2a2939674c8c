/*
 * Forwards each emitted value to the listener's drag-end callback on the collecting coroutine.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.GeometryEditorDragEndEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GeometryEditorDragEndCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values other than GeometryEditorDragEndEvent, null included, throw ClassCastException and
    // stop collection.
    listener.onGeometryEditorDragRecognizerEnd((value as GeometryEditorDragEndEvent))
  }
}
