package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] in this [CoroutineScope], passing each double-tap-drag event to [listener]. */
internal suspend fun CoroutineScope.collectDoubleTapDrag(
    flow: Flow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>,
    listener: DefaultSceneViewOnTouchListener,
) {
    // Suspends until the flow completes or this scope is cancelled, blocking the caller meanwhile.
    flow.collect(SceneViewDoubleTapDragCollector(this, listener))
}
