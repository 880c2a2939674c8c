/*
 * Picks the public builder subtype for a core multipart builder from its objectType, delegating to
 * the PolygonBuilder or PolylineBuilder factory.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType
import com.sytenix.internal.jni.CoreMultipartBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to create the correct implementation of MultipartBuilder from a core MultipartBuilder
 * implementation.
 */
internal open class MultipartBuilderFactory: ArcGISFactory<CoreMultipartBuilder, MultipartBuilder<*>>() {
    override fun convertToPublic(coreObject: CoreMultipartBuilder?): MultipartBuilder<*>? {
        if (coreObject == null) return null

        // A cast that does not match the reported type throws ClassCastException. The !! makes a
        // null from a delegate factory throw, while a null input or any other builder type returns
        // null.
        return when (coreObject.objectType) {
            CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder.Factory.convertToPublic(coreObject as CorePolygonBuilder)!!
            CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder.Factory.convertToPublic(coreObject as CorePolylineBuilder)!!
            else -> null
        }
    }
}
