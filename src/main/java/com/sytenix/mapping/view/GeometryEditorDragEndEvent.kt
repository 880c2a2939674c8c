package com.sytenix.mapping.view

/**
 * Indicates that the user stopped dragging their finger (or several fingers). This
 * transient event occurs exactly once after a "move" event has occurred.
 *
 * @property screenCoordinate the location on the screen where the user stopped dragging
 * (in pixels).
 */
public data class GeometryEditorDragEndEvent(public val screenCoordinate: DoubleXY)
