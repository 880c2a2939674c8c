package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryOffsetType

/**
 * Defines the offset handling for polygon joints.
 *
 * @property coreGeometryOffsetType The core [CoreGeometryOffsetType] equivalent of this [GeometryOffsetType]
 */
public sealed class GeometryOffsetType (
    internal val coreGeometryOffsetType: CoreGeometryOffsetType
) {
    /**
     * Mitered marks an offset miter style for lines.
     */
    object Mitered : GeometryOffsetType(CoreGeometryOffsetType.MITERED)

    /**
     * Bevelled marks an offset bevel style for lines.
     */
    object Bevelled: GeometryOffsetType(CoreGeometryOffsetType.BEVELLED)

    /**
     * Rounded marks an offset round style for lines.
     */
    object Rounded: GeometryOffsetType(CoreGeometryOffsetType.ROUNDED)

    /**
     * Squared marks an offset square style for lines.
     */
    object Squared: GeometryOffsetType(CoreGeometryOffsetType.SQUARED)

    /**
     * An object to convert Core [CoreGeometryOffsetType] to Public [GeometryOffsetType].
     */
    internal object Factory {
        /**
         * Converts [CoreGeometryOffsetType] to [GeometryOffsetType].
         *
         * @param coreGeometryOffsetType The [CoreGeometryOffsetType] to convert.
         *
         * @throws IllegalArgumentException If the object passed is not a known type.
         */
        fun convertToPublic(coreGeometryOffsetType: CoreGeometryOffsetType) =
            when (coreGeometryOffsetType) {
                // Each core style maps to one shared singleton, so a value converted from core
                // compares identical to the object that supplied it.
                CoreGeometryOffsetType.MITERED -> Mitered
                CoreGeometryOffsetType.BEVELLED -> Bevelled
                CoreGeometryOffsetType.ROUNDED -> Rounded
                // A core style added without a matching object and branch here reaches the
                // throwing else branch.
                CoreGeometryOffsetType.SQUARED -> Squared
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGeometryOffsetType enum value to public type.")
            }
    }
}
