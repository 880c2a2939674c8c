package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] in this [CoroutineScope], passing each pan event to [listener]. */
internal suspend fun CoroutineScope.collectPanChanges(
    flow: Flow<PanChangeEvent>,
    listener: DefaultSceneViewOnTouchListener,
) {
    // Suspends until the flow completes or this scope is cancelled, so callers launch it
    // separately.
    flow.collect(SceneViewPanChangeCollector(this, listener))
}
