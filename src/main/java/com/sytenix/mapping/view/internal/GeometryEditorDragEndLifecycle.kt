/*
 * Collects geometry editor drag ends only while the owner is at least in the given state,
 * restarting on each re-entry and returning once the owner is destroyed.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal suspend fun collectGeometryEditorDragEndsOnLifecycle(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<Any?>,
  listener: DefaultMapViewOnTouchListener
) {
  owner.repeatOnLifecycle(state) {
    collectGeometryEditorDragEnds(this, flow, listener)
  }
}
