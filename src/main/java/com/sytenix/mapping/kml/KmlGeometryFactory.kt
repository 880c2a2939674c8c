/*
 * Turns a core KML geometry into the public wrapper that matches its core object type. When the
 * core object is a model, multi-geometry, multi-track or track, callers get a KmlModel,
 * KmlMultiGeometry, KmlMultiTrack or KmlTrack rather than a plain KmlGeometry. Plain geometries go
 * through the base WrappingFactory, whose construction lambda wraps the core object in a
 * KmlGeometry.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometry
import com.sytenix.internal.jni.CoreKMLGeometryObjectType
import com.sytenix.internal.jni.CoreKMLModel
import com.sytenix.internal.jni.CoreKMLMultiGeometry
import com.sytenix.internal.jni.CoreKMLMultiTrack
import com.sytenix.internal.jni.CoreKMLTrack
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A concrete implementation of [WrappingFactory] for [KmlGeometry].
 */
internal open class KmlGeometryFactory : WrappingFactory<CoreKMLGeometry, KmlGeometry>(
    { coreKmlGeometry ->
        KmlGeometry(coreKmlGeometry)
    }
) {
    override fun convertToPublic(coreObject: CoreKMLGeometry?): KmlGeometry? {
        return when {
            // A null core object returns null before its objectType is read.
            coreObject == null -> null
            else ->
                when (coreObject.objectType){
                    // Only the plain geometry type uses the base factory built from the
                    // KmlGeometry constructor lambda.
                    CoreKMLGeometryObjectType.KMLGEOMETRY -> super.convertToPublic(coreObject)
                    // Each subtype branch casts the core object to the class its object type
                    // names, so a mismatch throws ClassCastException. The !! turns a null from the
                    // subtype factory into a NullPointerException instead of a null result.
                    CoreKMLGeometryObjectType.KMLMODEL -> KmlModel.Factory.convertToPublic(coreObject as CoreKMLModel)!!
                    CoreKMLGeometryObjectType.KMLMULTIGEOMETRY -> KmlMultiGeometry.Factory.convertToPublic(
                        coreObject as CoreKMLMultiGeometry
                    )!!
                    CoreKMLGeometryObjectType.KMLMULTITRACK -> KmlMultiTrack.Factory.convertToPublic(
                        coreObject as CoreKMLMultiTrack
                    )!!
                    CoreKMLGeometryObjectType.KMLTRACK -> KmlTrack.Factory.convertToPublic(coreObject as CoreKMLTrack)!!
                    // unknown or missing object type
                    else -> null
                }
        }
    }
}
