package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyGeometryEditorResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement

/**
 * An IdentifyGeometryEditorResult provides the results of an identification of an element in
 * the GeometryEditor.
 */
public class IdentifyGeometryEditorResult(
    internal val coreIdentifyGeometryEditorResult: CoreIdentifyGeometryEditorResult
) {
    /**
     * The elements identified in the GeometryEditor.
     */
    public val elements: List<GeometryEditorElement>
        get() = coreIdentifyGeometryEditorResult.elements.convertToPublic()

    /**
     * Builds a result by passing the core object to the constructor reference.
     */
    internal object Factory : WrappingFactory<CoreIdentifyGeometryEditorResult, IdentifyGeometryEditorResult>(
        ::IdentifyGeometryEditorResult
    )
}
