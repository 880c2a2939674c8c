/*
 * Wraps core scale mode enum values in public singleton objects, each holding its core value for
 * passing back down, while Factory maps a core value to its public object.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorScaleMode

/**
 * A geometry editor's scale mode.
 */
public sealed class GeometryEditorScaleMode(internal val coreGeometryEditorScaleMode: CoreGeometryEditorScaleMode) {

    /**
     * Stretch scaling.
     */
    public object Stretch : GeometryEditorScaleMode(CoreGeometryEditorScaleMode.STRETCH)

    /**
     * Uniform scaling.
     */
    public object Uniform : GeometryEditorScaleMode(CoreGeometryEditorScaleMode.UNIFORM)


    public object Factory {
        /**
         * Converts an internal [CoreGeometryEditorScaleMode] to the public [GeometryEditorScaleMode]
         */
        internal fun convertToPublic(coreGeometryEditorScaleMode: CoreGeometryEditorScaleMode): GeometryEditorScaleMode {
            // Returns the shared singleton, so results compare by identity; any core value other
            // than STRETCH or UNIFORM throws IllegalArgumentException, so a new core value needs
            // its own branch here.
            return when (coreGeometryEditorScaleMode) {
                CoreGeometryEditorScaleMode.STRETCH -> Stretch
                CoreGeometryEditorScaleMode.UNIFORM -> Uniform
                else -> throw IllegalArgumentException("Could not convert internal CoreGeometryEditorScaleMode enum value to public type.")
            }
        }
    }
}
