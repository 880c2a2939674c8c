package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorGrowEffect
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The grow effect that can be applied to vertices and mid-vertices during editing.
 */
public class GeometryEditorGrowEffect(
    internal val coreGeometryEditorGrowEffect: CoreGeometryEditorGrowEffect
) {
    /**
     * Creates a GeometryEditorGrowEffect.
     */
    public constructor() : this(
        coreGeometryEditorGrowEffect = CoreGeometryEditorGrowEffect()
    )

    /**
     * Specifies if the grow effect should be applied to midvertices during editing.
     */
    public var applyToMidVertices: Boolean
        get() = coreGeometryEditorGrowEffect.applyToMidVertices
        set(value) {
            // Nothing is cached in this wrapper. Every get and set goes straight to the core
            // object, so two wrappers around one core object see each other's changes.
            coreGeometryEditorGrowEffect.applyToMidVertices = value
        }

    /**
     * Specifies if the grow effect should be applied to vertices during editing.
     */
    public var applyToVertices: Boolean
        get() = coreGeometryEditorGrowEffect.applyToVertices
        set(value) {
            coreGeometryEditorGrowEffect.applyToVertices = value
        }

    /**
     * Wraps an existing core object through the primary constructor. The no-argument constructor
     * creates a new core object instead.
     */
    internal object Factory: WrappingFactory<CoreGeometryEditorGrowEffect, GeometryEditorGrowEffect>(
        creator = ::GeometryEditorGrowEffect
    )
}
