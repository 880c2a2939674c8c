/*
 * Wraps a native polyline builder so Kotlin code can assemble or edit a Polyline. Each public
 * constructor builds the native builder first, choosing its spatial reference from the argument,
 * the source polyline, or the first part or point. It then adds any parts or points and finally
 * runs the caller's block. The Polyline class's own constructors build through this class, and
 * toGeometry returns the wrapped native result.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The PolylineBuilder class creates and modifies polyline Geometry objects.
 */
public class PolylineBuilder internal constructor(
    internal val corePolylineBuilder: CorePolylineBuilder,
) : MultipartBuilder<Polyline>(corePolylineBuilder) {

    public constructor(
        polyline: Polyline?,
        block: PolylineBuilder.() -> Unit = {},
    ) : this(CorePolylineBuilder(polyline?.corePolyline)) {
        block()
    }

    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {},
    ) : this(CorePolylineBuilder(spatialReference?.coreSpatialReference)) {
        block()
    }

    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolylineBuilder.() -> Unit = {},
    ) : this(
        CorePolylineBuilder(mutableParts.firstOrNull()?.spatialReference?.coreSpatialReference)
    ) {
        // Only the first part supplied the spatial reference; the remaining parts are appended
        // without checking theirs.
        parts.addAll(mutableParts)
        block()
    }

    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {},
    ) : this(
        CorePolylineBuilder(
            spatialReference?.coreSpatialReference
                ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
        )
    ) {
        // A given spatialReference overrides the first point's; points are added one by one in
        // iteration order.
        points.forEach { point ->
            addPoint(point)
        }
        block()
    }

    override fun replaceGeometry(geometry: Polyline?) {
        corePolylineBuilder.replaceGeometry(geometry?.corePolyline)
    }

    /**
     * The cast to CorePolyline throws ClassCastException if the native builder returns another
     * geometry type.
     */
    override fun toGeometry(): Polyline =
        Polyline.Factory.convertToPublic(corePolylineBuilder.toGeometry() as CorePolyline)!!

    internal object Factory : WrappingFactory<CorePolylineBuilder, PolylineBuilder>(
        ::PolylineBuilder
    )
}
