/*
 * Wraps a core photo overlay as a public KML node. When addToCache is true, construction also
 * registers the new wrapper in the caching factory against its core object.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** A photo overlay element. */
public class KmlPhotoOverlay internal constructor(
    internal val coreKmlPhotoOverlay: CoreKMLPhotoOverlay,
    addToCache: Boolean
) : KmlNode(coreKmlPhotoOverlay) {

    init {
        if (addToCache) {
            Factory.cache(coreKmlPhotoOverlay, this)
        }
    }

    internal object Factory :
        WrapperCachingFactory<CoreKMLPhotoOverlay, KmlPhotoOverlay>(
            ::KmlPhotoOverlay
        )
}
