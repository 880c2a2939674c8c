/*
 * Wraps a core mid-vertex as a public element. Its point is converted once and cached, while its
 * part and segment indices are read from the core object on each access.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreGeometryEditorMidVertex
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorMidVertex internal constructor(
    internal val coreGeometryEditorMidVertex: CoreGeometryEditorMidVertex
) : GeometryEditorElement(
    coreGeometryEditorElement = coreGeometryEditorMidVertex
) {

    private var _point: Point? = null

    /**
     * The current point of the mid-vertex.
     */
    public val point: Point
        get() {
            // Later reads return the cached Point. A null conversion result throws
            // NullPointerException at the !!.
            return _point ?: let {
                Point.Factory.convertToPublic(coreGeometryEditorMidVertex.point)!!.also {
                    _point = it
                }
            }
        }


    /**
     * The current part index of the mid-vertex.
     */
    public val partIndex: Int
        get() = coreGeometryEditorMidVertex.partIndex.toInt()

    /**
     * The current segment index of the mid-vertex.
     */
    public val segmentIndex: Int
        get() = coreGeometryEditorMidVertex.segmentIndex.toInt()

    /**
     * Creates wrappers from core mid-vertices through the internal constructor.
     */
    internal object Factory: WrappingFactory<CoreGeometryEditorMidVertex, GeometryEditorMidVertex>(
        creator = ::GeometryEditorMidVertex
    )
}
