package com.sytenix.mapping.view.geometryeditor

/**
 * A source of geometries that the geometry editor can snap to, such as a feature layer or a
 * graphics overlay.
 */
public interface SnapSource
