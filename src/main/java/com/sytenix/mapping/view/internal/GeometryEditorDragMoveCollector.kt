/*
 * Forwards each emitted value to the listener's drag-move callback on the collecting coroutine.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.GeometryEditorDragMoveEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GeometryEditorDragMoveCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values other than GeometryEditorDragMoveEvent, null included, throw ClassCastException and
    // stop collection.
    listener.onGeometryEditorDragRecognizerMove((value as GeometryEditorDragMoveEvent))
  }
}
