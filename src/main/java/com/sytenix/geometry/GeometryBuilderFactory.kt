/*
 * Turns a native builder into the matching public builder subclass. It reads the builder's object
 * type, casts it to the specific native builder class, and hands it to that subclass's own
 * factory. GeometryBuilder.builder calls this and asserts that the result is non-null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.jni.CoreGeometryBuilder
import com.sytenix.internal.jni.CoreGeometryBuilderType
import com.sytenix.internal.jni.CoreMultipointBuilder
import com.sytenix.internal.jni.CorePointBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometryBuilderFactory : ArcGISFactory<
    CoreGeometryBuilder,
    GeometryBuilder<out Geometry>
    >() {
    /**
     * A null input, or a type with no branch here (UNKNOWN included), yields null rather than an
     * exception.
     */
    public override fun convertToPublic(coreObject: CoreGeometryBuilder?): GeometryBuilder<out Geometry>? =
        if (coreObject != null) when (coreObject.objectType) {
            // The cast assumes the reported type matches the native class, and a mismatch throws
            // ClassCastException. The !! throws if the subclass factory returns null.
            CoreGeometryBuilderType.ENVELOPEBUILDER -> EnvelopeBuilder.Factory.convertToPublic(
                coreObject as CoreEnvelopeBuilder
            )!!

            CoreGeometryBuilderType.MULTIPOINTBUILDER -> MultipointBuilder.Factory.convertToPublic(
                coreObject as CoreMultipointBuilder
            )!!

            CoreGeometryBuilderType.POINTBUILDER -> PointBuilder.Factory.convertToPublic(
                coreObject as CorePointBuilder
            )!!

            CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder.Factory.convertToPublic(
                coreObject as CorePolygonBuilder
            )!!

            CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder.Factory.convertToPublic(
                coreObject as CorePolylineBuilder
            )!!

            else -> null
        } else null
}
