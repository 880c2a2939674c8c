/*
 * Wraps a core stretch-style renderer in its public class by reading the core object's type tag
 * and passing it to the matching subclass factory.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBaseStretchRenderer
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory for creating the [BaseStretchRenderer] public API class from its internal counterpart: [CoreBaseStretchRenderer]
 */
internal open class BaseStretchRendererFactory : ArcGISFactory<CoreBaseStretchRenderer, BaseStretchRenderer>() {
    override fun convertToPublic(coreObject: CoreBaseStretchRenderer?): BaseStretchRenderer? {
        // A null core object gives a null objectType, so it falls to the else branch and returns
        // null, as does any tag other than the two handled.
        return when (coreObject?.objectType) {
            // The cast depends on the type tag matching the core object's actual subclass.
            CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer.Factory.convertToPublic(coreObject as CoreStretchRenderer)!!
            CoreRasterRendererType.RGBRENDERER -> RgbRenderer.Factory.convertToPublic(coreObject as CoreRGBRenderer)!!
            else -> null
        }
    }
}
