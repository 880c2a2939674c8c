/*
 * Maps a native hillshade renderer handle to a public wrapper, choosing the wrapper by the
 * handle's reported object type rather than its static type.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.wrapping.WrappingFactory

internal open class HillshadeRendererFactory : WrappingFactory<
    CoreHillshadeRenderer, HillshadeRenderer>(::HillshadeRendererImpl) {

    override fun convertToPublic(coreObject: CoreHillshadeRenderer?): HillshadeRenderer? {
        return coreObject?.let {
            // A null handle, or any type other than the two below, yields null.
            when (it.objectType) {
                // The blend factory builds this wrapper, and the cast and non-null assertion throw
                // if it returns null or a non-hillshade object.
                CoreRasterRendererType.BLENDRENDERER -> BlendRenderer.Factory.convertToPublic(coreObject as CoreBlendRenderer)!! as HillshadeRenderer
                CoreRasterRendererType.HILLSHADERENDERER -> super.convertToPublic(coreObject)
                else -> null
            }
        }
    }
}
