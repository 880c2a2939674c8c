/*
 * Wraps a native polygon builder so Kotlin code can assemble or edit a Polygon, then read it back
 * as a public Polygon or Polyline. Each public constructor first creates the native builder, from
 * an existing polygon, a spatial reference, or one taken from the first part or point. It then
 * seeds the builder and runs the caller's block last, so the block sees the seeded contents. The
 * Factory objects wrap native results as public types.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The PolygonBuilder class creates and modifies polygon Geometry objects.
 */
public class PolygonBuilder internal constructor(
    internal val corePolygonBuilder: CorePolygonBuilder,
) : MultipartBuilder<Polygon>(corePolygonBuilder) {

    public constructor(
        polygon: Polygon?,
        block: PolygonBuilder.() -> Unit = {},
    ) : this(CorePolygonBuilder(polygon?.corePolygon)) {
        block()
    }

    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {},
    ) : this(CorePolygonBuilder(spatialReference?.coreSpatialReference)) {
        block()
    }

    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolygonBuilder.() -> Unit = {},
    ) : this(
        CorePolygonBuilder(mutableParts.firstOrNull()?.spatialReference?.coreSpatialReference)
    ) {
        // The native builder already exists here, so its spatial reference came only from the
        // first part; the other parts' references are not consulted at construction.
        parts.addAll(mutableParts)
        block()
    }

    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {},
    ) : this(
        CorePolygonBuilder(
            spatialReference?.coreSpatialReference
                ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
        )
    ) {
        // An explicit spatialReference wins over the first point's; with neither, the builder
        // starts with a null reference.
        points.forEach { point ->
            addPoint(point)
        }
        block()
    }

    /**
     * Converts the builder's current contents natively, without changing the builder.
     */
    public fun toPolyline(): Polyline = Polyline.Factory.convertToPublic(corePolygonBuilder.toPolyline())!!

    override fun replaceGeometry(geometry: Polygon?) {
        corePolygonBuilder.replaceGeometry(geometry?.corePolygon)
    }

    /**
     * The native result is cast to CorePolygon, so any other native type would throw
     * ClassCastException.
     */
    override fun toGeometry(): Polygon =
        Polygon.Factory.convertToPublic(corePolygonBuilder.toGeometry() as CorePolygon)!!

    internal object Factory : WrappingFactory<CorePolygonBuilder, PolygonBuilder>(
        ::PolygonBuilder
    )
}
