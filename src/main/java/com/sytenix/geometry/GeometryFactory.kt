/*
 * Maps a core geometry to its public Geometry subtype: the core object's type tag picks which
 * subtype Factory receives the object, cast to the matching core class.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Allows for conversion for a [Geometry] instance from its core type counterpart.
 */
internal open class GeometryFactory : ArcGISFactory<CoreGeometry, Geometry>() {
    override fun convertToPublic(coreObject: CoreGeometry?): Geometry? {
        // A null core object yields null before its type is read.
        coreObject ?: return null
        // Each listed type asserts that its subtype factory returned non-null, so a null there
        // throws; any other type, such as UNKNOWN, returns null.
        return when (coreObject.objectType) {
            CoreGeometryType.ENVELOPE ->
                Envelope.Factory.convertToPublic(coreObject as CoreEnvelope)!!

            CoreGeometryType.MULTIPOINT ->
                Multipoint.Factory.convertToPublic(coreObject as CoreMultipoint)!!

            CoreGeometryType.POINT ->
                Point.Factory.convertToPublic(coreObject as CorePoint)!!

            CoreGeometryType.POLYGON ->
                Polygon.Factory.convertToPublic(coreObject as CorePolygon)!!

            CoreGeometryType.POLYLINE ->
                Polyline.Factory.convertToPublic(coreObject as CorePolyline)!!

            else -> null
        }
    }
}
