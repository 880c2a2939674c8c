/*
 * Wraps a core geometry-editor part as a public element. Its Part is converted once and cached,
 * while partIndex is read from the core object on every access.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Part
import com.sytenix.internal.jni.CoreGeometryEditorPart
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorPart internal constructor(
    internal val coreGeometryEditorPart: CoreGeometryEditorPart
) : GeometryEditorElement(
    coreGeometryEditorElement = coreGeometryEditorPart
) {

    private var _part: Part? = null

    /**
     * The current part being edited.
     */
    public val part: Part
        get() {
            // After the first read the cached Part is returned, and a null conversion throws at
            // the !!.
            return _part ?: let {
                Part.Factory.convertToPublic(coreGeometryEditorPart.part)!!.also {
                    _part = it
                }
            }
        }

    /**
     * The part index of [com.sytenix.geometry.Part].
     */
    public val partIndex: Int
        get() = coreGeometryEditorPart.partIndex.toInt()

    internal object Factory: WrappingFactory<CoreGeometryEditorPart, GeometryEditorPart>(
        creator = ::GeometryEditorPart
    )
}
