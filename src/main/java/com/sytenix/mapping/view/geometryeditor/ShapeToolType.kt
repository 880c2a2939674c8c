/*
 * Models the four shape kinds of a shape tool as singleton objects, each holding its core enum
 * value, with a factory that maps a core value back to the matching singleton.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreShapeToolType

/** The type of shape represented by the
 * [ShapeTool] in a [GeometryEditor].
 */
public sealed class ShapeToolType(internal val coreShapeToolType: CoreShapeToolType) {

    /** Rectangular shape.
     */
    public object Rectangle : ShapeToolType(CoreShapeToolType.RECTANGLE)

    /** Elliptical shape.
     */
    public object Ellipse : ShapeToolType(CoreShapeToolType.ELLIPSE)

    /** Triangular shape.
     */
    public object Triangle : ShapeToolType(CoreShapeToolType.TRIANGLE)

    /** Arrow shape.
     */
    public object Arrow : ShapeToolType(CoreShapeToolType.ARROW)

    internal object Factory {
        fun convertToPublic(coreShapeToolType: CoreShapeToolType) : ShapeToolType {
            // Each core value always yields the same object instance, so public values can be
            // compared by identity; any other core value throws IllegalArgumentException.
            return when (coreShapeToolType) {
                CoreShapeToolType.RECTANGLE -> Rectangle
                CoreShapeToolType.ELLIPSE -> Ellipse
                CoreShapeToolType.TRIANGLE -> Triangle
                CoreShapeToolType.ARROW -> Arrow
                else -> throw IllegalArgumentException("Could not convert internal CoreShapeToolType enum value to public type.")
            }
        }
    }
}
