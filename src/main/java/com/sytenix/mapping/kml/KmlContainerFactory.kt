/*
 * Turns a core container into its public document or folder subclass by switching on the core node
 * type and handing the object to that subclass's factory.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLContainer
import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.jni.CoreKMLNodeType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for converting an internal core object to a public type and keeping them consistent.
 *
 */
public open class KmlContainerFactory :
    ArcGISFactory<CoreKMLContainer, KmlContainer>() {

    override fun convertToPublic(coreObject: CoreKMLContainer?): KmlContainer? {
        return coreObject?.let {
            // Null input, or any other node type, yields null, while !! below throws if a subclass
            // factory returns null.
            when (it.objectType) {
                CoreKMLNodeType.KMLDOCUMENT -> KmlDocument.Factory.convertToPublic(it as CoreKMLDocument)!!
                CoreKMLNodeType.KMLFOLDER -> KmlFolder.Factory.convertToPublic(it as CoreKMLFolder)!!
                else -> null
            }
        }
    }
}
