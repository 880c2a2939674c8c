@file:JvmName("KmlNodeKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] of this [KmlNode].
 */
internal fun KmlNode.getCoreElementForKmlNode(): CoreElement {
    // Wraps this node's core KML object as a core element for calls that take a generic element.
    return CoreElement.fromKMLNode(this.coreKmlNode)
}
