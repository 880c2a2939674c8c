package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorHoverable

/**
 * Wrapper surrogate class for CoreGeometryEditorHoverable.
 */
internal class GeometryEditorHoverableImpl(
    internal val coreGeometryEditorHoverable: CoreGeometryEditorHoverable
) : GeometryEditorHoverable
