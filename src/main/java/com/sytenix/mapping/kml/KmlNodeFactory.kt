/*
 * Turns a core KML node into its public wrapper. It reads the node's object type, casts the core
 * object to the matching core subclass and passes it to that public subclass's factory. A null
 * input gives null, and so does any type without a branch.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts a [CoreKMLNode] into the appropriate [KmlNode] subclass.
 */
internal open class KmlNodeFactory : ArcGISFactory<CoreKMLNode, KmlNode>() {

    override fun convertToPublic(coreObject: CoreKMLNode?): KmlNode? {
        // A null core reference passes straight through as null, so callers can convert optional
        // core nodes without checking them first.
        if (coreObject == null) {
            return null
        }
        // Each cast depends on objectType matching the runtime class of coreObject; if they
        // disagree, the cast throws ClassCastException.
        return when (coreObject.objectType) {
            // The !! assumes each subclass factory returns non-null for a non-null input; a null
            // result would throw NullPointerException here.
            CoreKMLNodeType.KMLDOCUMENT -> KmlDocument.Factory.convertToPublic(coreObject as CoreKMLDocument)!!
            CoreKMLNodeType.KMLFOLDER -> KmlFolder.Factory.convertToPublic(coreObject as CoreKMLFolder)!!
            CoreKMLNodeType.KMLGROUNDOVERLAY -> KmlGroundOverlay.Factory.convertToPublic(coreObject as CoreKMLGroundOverlay)!!
            CoreKMLNodeType.KMLNETWORKLINK -> KmlNetworkLink.Factory.convertToPublic(coreObject as CoreKMLNetworkLink)!!
            CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay.Factory.convertToPublic(coreObject as CoreKMLPhotoOverlay)!!
            CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark.Factory.convertToPublic(coreObject as CoreKMLPlacemark)!!
            CoreKMLNodeType.KMLSCREENOVERLAY -> KmlScreenOverlay.Factory.convertToPublic(coreObject as CoreKMLScreenOverlay)!!
            CoreKMLNodeType.KMLTOUR -> KmlTour.Factory.convertToPublic(coreObject as CoreKMLTour)!!
            else -> {
                // unknown KmlNode
                null
            }
        }
    }
}
