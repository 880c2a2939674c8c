package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorTool

/**
 * A geometry editor tool defines an interaction mode to process a geometry.
 *
 * @see [GeometryEditor]
 */
public sealed class GeometryEditorTool(
    internal val coreGeometryEditorTool: CoreGeometryEditorTool
) {
    /**
     * Factory to create a geometry editor tool.
     */
    internal object Factory : GeometryEditorToolFactory()

    /**
     * The style used to draw the geometry editor.
     *
     * @see GeometryEditorStyle
     */
    public var style: GeometryEditorStyle
        get() = _style ?: GeometryEditorStyle.Factory.convertToPublic(
            coreGeometryEditorTool.style
        )!!.also { _style = it }
        set(value) {
            // Cache the passed style so the getter returns this same instance instead of wrapping
            // the core style again.
            _style = value
            coreGeometryEditorTool.style = value.coreGeometryEditorStyle
        }
    /**
     * Null until the first read or set. The getter's !! means a null conversion of the core style
     * throws NullPointerException.
     */
    private var _style: GeometryEditorStyle? = null
    /**
     * The geometry editor tool type.
     */
    internal val objectType: GeometryEditorToolType
        get() = GeometryEditorToolType.Factory.convertToPublic(coreGeometryEditorTool.objectType)

}
