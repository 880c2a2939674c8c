/*
 * Chooses Polygon or Polyline as the public wrapper for a core multipart geometry, based on the
 * geometry type the core object reports.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CoreMultipart
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to create the correct implementation of Multipart from a core Multipart implementation.
 */
internal open class MultipartFactory : ArcGISFactory<CoreMultipart, Multipart>() {
    override fun convertToPublic(coreObject: CoreMultipart?): Multipart? {
        if (coreObject == null) return null

        // A null input or any other geometry type gives null. Multipart.Factory extends this class
        // as its shared instance.
        return when (coreObject.objectType) {
            CoreGeometryType.POLYGON -> Polygon.Factory.convertToPublic(coreObject as CorePolygon)!!
            CoreGeometryType.POLYLINE -> Polyline.Factory.convertToPublic(coreObject as CorePolyline)!!
            else -> null
        }
    }
}
