package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelGeometryStrategy

/**
 * Indicate the geometry strategy for determining which geometry of polygon features,
 * clipped within scale range or entire extent, is used for labeling.
 */
public sealed class LabelGeometryStrategy protected constructor(
    internal val coreLabelGeometryStrategy: CoreLabelGeometryStrategy) {

    /**
     * Indicates the automatic geometry strategy.
     */
    public object Automatic: LabelGeometryStrategy(CoreLabelGeometryStrategy.AUTOMATIC)

    /**
     * Indicates the clipped geometry strategy.
     */
    public object UseClippedGeometry: LabelGeometryStrategy(CoreLabelGeometryStrategy.USECLIPPEDGEOMETRY)

    /**
     * Indicates the entire geometry strategy.
     */
    public object UseGeometry: LabelGeometryStrategy(CoreLabelGeometryStrategy.USEGEOMETRY)

    /**
     * Maps each core geometry strategy to the singleton created with that same value. Keep this
     * table and the objects above in step when values are added.
     */
    internal object Factory {
        fun convertToPublic(
            coreLabelGeometryStrategy: CoreLabelGeometryStrategy): LabelGeometryStrategy =
            when (coreLabelGeometryStrategy) {
                CoreLabelGeometryStrategy.AUTOMATIC -> Automatic
                CoreLabelGeometryStrategy.USECLIPPEDGEOMETRY -> UseClippedGeometry
                CoreLabelGeometryStrategy.USEGEOMETRY -> UseGeometry
                else -> throw IllegalArgumentException("Could not convert internal CoreLabelGeometryStrategy " +
                    "enum value to public type.")
            }
    }
}
