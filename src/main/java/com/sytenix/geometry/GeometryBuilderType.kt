/*
 * Mirrors the native builder-type enum as a sealed set of singleton objects, each holding the
 * native constant it wraps. Factory maps a native value back to its public object, so
 * GeometryBuilder.objectType always yields the same instance for a given native value. Those
 * instances can therefore be compared by identity or matched exhaustively in a when expression.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType

/**
 * Describes the specific type of a GeometryBuilder object.
 *
 * Returned by [GeometryBuilder].objectType.
 */
public sealed class GeometryBuilderType(
  internal val coreGeometryBuilderType: CoreGeometryBuilderType
) {
  public object EnvelopeBuilder : GeometryBuilderType(
    coreGeometryBuilderType = CoreGeometryBuilderType.ENVELOPEBUILDER
  )

  public object MultipointBuilder : GeometryBuilderType(
    coreGeometryBuilderType = CoreGeometryBuilderType.MULTIPOINTBUILDER
  )

  public object PointBuilder : GeometryBuilderType(
    coreGeometryBuilderType = CoreGeometryBuilderType.POINTBUILDER
  )

  public object PolygonBuilder : GeometryBuilderType(
    coreGeometryBuilderType = CoreGeometryBuilderType.POLYGONBUILDER
  )

  public object PolylineBuilder : GeometryBuilderType(
    coreGeometryBuilderType = CoreGeometryBuilderType.POLYLINEBUILDER
  )

  public object Unknown : GeometryBuilderType(
    coreGeometryBuilderType = CoreGeometryBuilderType.UNKNOWN
  )

  public object Factory {
    /**
     * Each native constant maps to exactly one object here. Any other native value throws
     * IllegalArgumentException rather than falling back to Unknown, which is returned only for
     * UNKNOWN itself.
     */
    public fun convertToPublic(coreGeometryBuilderType: CoreGeometryBuilderType): GeometryBuilderType = when (coreGeometryBuilderType) {
        CoreGeometryBuilderType.POINTBUILDER -> PointBuilder
        CoreGeometryBuilderType.ENVELOPEBUILDER -> EnvelopeBuilder
        CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder
        CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder
        CoreGeometryBuilderType.MULTIPOINTBUILDER -> MultipointBuilder
        CoreGeometryBuilderType.UNKNOWN -> Unknown
        else -> throw IllegalArgumentException(
            "Could not convert internal CoreGeometryBuilderType enum value to public type."
        )
    }
  }
}
