package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorElementType

/**
 * The type of element in the geometry editor.
 */
public sealed class GeometryEditorElementType(
    internal val coreGeometryEditorElementType: CoreGeometryEditorElementType
) {
    /**
     * Represents the entire geometry that the geometry editor is editing.
     */
    public object GeometryEditorGeometry : GeometryEditorElementType(
        coreGeometryEditorElementType = CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY
    )

    /**
     * Represents a part of the geometry being edited by the geometry editor.
     */
    public object GeometryEditorPart : GeometryEditorElementType(
        coreGeometryEditorElementType = CoreGeometryEditorElementType.GEOMETRYEDITORPART
    )

    /**
     * Represents a vertex of a geometry being edited by the geometry editor.
     */
    public object GeometryEditorVertex : GeometryEditorElementType(
        coreGeometryEditorElementType = CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX
    )

    /**
     * Represents a midvertex of a geometry being edited by the geometry editor.
     */
    public object GeometryEditorMidVertex : GeometryEditorElementType(
        coreGeometryEditorElementType = CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX
    )

    /**
     * Maps each core enum value back to its singleton object. Each object also stores its own core
     * value, so a new element type needs both a new object and a new branch here.
     */
    public object Factory {
        public fun convertToPublic(coreGeometryEditorElementType: CoreGeometryEditorElementType):
            GeometryEditorElementType {
            return when (coreGeometryEditorElementType) {
                CoreGeometryEditorElementType.GEOMETRYEDITORGEOMETRY -> GeometryEditorGeometry
                CoreGeometryEditorElementType.GEOMETRYEDITORPART -> GeometryEditorPart
                CoreGeometryEditorElementType.GEOMETRYEDITORVERTEX -> GeometryEditorVertex
                CoreGeometryEditorElementType.GEOMETRYEDITORMIDVERTEX -> GeometryEditorMidVertex
                else -> throw IllegalArgumentException("Could not convert internal CoreGeometryEditorElementType enum value " +
                    "to public type.")
            }
        }
    }
}
