/*
 * Turns a core color style into its public icon, label, line or polygon subclass by reading the
 * core style type and handing the object to that subclass's own factory.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorStyle
import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.jni.CoreKMLStyleType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for converting an internal core object to a public type and keeping them consistent.
 *
 */
public open class KmlColorStyleFactory :
    ArcGISFactory<CoreKMLColorStyle, KmlColorStyle>() {

    override fun convertToPublic(coreObject: CoreKMLColorStyle?): KmlColorStyle? {
        return coreObject?.let {
            // Null input, or a style type outside these four cases, yields null rather than an
            // exception.
            when (it.objectType) {
                // The cast relies on the style type matching the core class, and !! throws if the
                // subclass factory returns null.
                CoreKMLStyleType.KMLICONSTYLE -> KmlIconStyle.Factory.convertToPublic(it as CoreKMLIconStyle)!!
                CoreKMLStyleType.KMLLABELSTYLE -> KmlLabelStyle.Factory.convertToPublic(it as CoreKMLLabelStyle)!!
                CoreKMLStyleType.KMLLINESTYLE -> KmlLineStyle.Factory.convertToPublic(it as CoreKMLLineStyle)!!
                CoreKMLStyleType.KMLPOLYGONSTYLE -> KmlPolygonStyle.Factory.convertToPublic(it as CoreKMLPolygonStyle)!!
                else -> null
            }
        }
    }
}
