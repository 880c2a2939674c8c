/*
 * Passes each flow value to the map touch listener as a geometry editor drag move.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun collectGeometryEditorDragMoves(
  scope: CoroutineScope,
  flow: Flow<Any?>,
  listener: DefaultMapViewOnTouchListener
) {
  flow.collect(GeometryEditorDragMoveCollector(scope, listener))
}
