package com.sytenix.mapping.view

/**
 * A transient fling event. This event occurred and ended either before or during the processing
 * of the main render loop.
 *
 * This event is not persisted; it is only fired once from when it occurs to the end
 * of the current frame processing.
 *
 * @property velocity the ﬂing velocity (in pixels per second)
 */
public data class FlingEvent(public val velocity: DoubleXY)
