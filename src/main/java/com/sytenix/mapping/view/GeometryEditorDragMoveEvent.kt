package com.sytenix.mapping.view

/**
 * Indicates that the user is dragging their finger (or several fingers).
 *
 * @property screenCoordinate the location on the screen where the user is dragging
 * (in pixels).
 */
public data class GeometryEditorDragMoveEvent(public val screenCoordinate: DoubleXY)
