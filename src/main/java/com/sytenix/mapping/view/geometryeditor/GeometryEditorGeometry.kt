/*
 * Wraps a core geometry-editor geometry as a public element and exposes its geometry, which is
 * converted to the public Geometry type on first read and then cached.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGeometryEditorGeometry
import com.sytenix.internal.wrapping.WrappingFactory

public class GeometryEditorGeometry internal constructor(
    internal val coreGeometryEditorGeometry: CoreGeometryEditorGeometry
) : GeometryEditorElement(
    coreGeometryEditorElement = coreGeometryEditorGeometry
) {

    private var _geometry: Geometry? = null

    /**
     * The current geometry being edited.
     */
    public val geometry: Geometry
        get() {
            // Later reads return the cached object and do not read the core geometry again.
            return _geometry ?: let {
                // The !! throws NullPointerException if the conversion yields null.
                Geometry.Factory.convertToPublic(coreGeometryEditorGeometry.geometry)!!.also {
                    _geometry = it
                }
            }
        }

    internal object Factory: WrappingFactory<CoreGeometryEditorGeometry, GeometryEditorGeometry>(
        creator = ::GeometryEditorGeometry
    )
}
