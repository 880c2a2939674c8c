package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] in this [CoroutineScope], re-emitting each zooming event through [listener]. */
internal suspend fun CoroutineScope.collectInteractiveZooming(
    flow: Flow<InteractiveZoomingChangeEvent>,
    listener: DefaultSceneViewOnTouchListener,
) {
    // Suspends until the flow completes or the calling scope is cancelled.
    flow.collect(SceneViewInteractiveZoomingCollector(this, listener))
}
