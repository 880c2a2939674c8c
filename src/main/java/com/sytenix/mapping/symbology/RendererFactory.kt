/*
 * Turns a core renderer into the matching public renderer subclass by reading its objectType and
 * passing it to that subclass's own Factory. Renderer.Factory extends this class, and
 * Renderer.fromJsonOrNull sends parsed JSON through it, so any exception thrown here becomes null
 * there.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.internal.jni.CoreRendererType
import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A default factory for creating instances of concrete Renderer implementations during deserialization of JSON.
 */
public open class RendererFactory : ArcGISFactory<CoreRenderer, Renderer>() {
    /**
     * A null input makes coreObject?.objectType null, which falls to else and returns null, as
     * does any type without a branch.
     */
    override fun convertToPublic(coreObject: CoreRenderer?): Renderer? {
        return when (coreObject?.objectType) {
            // Each cast depends on objectType matching the core subclass. Each subclass factory
            // result is asserted with !!, so a null result throws instead of being returned.
            CoreRendererType.CLASSBREAKSRENDERER ->
                ClassBreaksRenderer.Factory.convertToPublic(coreObject as CoreClassBreaksRenderer)!!
            CoreRendererType.DICTIONARYRENDERER ->
                DictionaryRenderer.Factory.convertToPublic(coreObject as CoreDictionaryRenderer)!!
            CoreRendererType.HEATMAPRENDERER ->
                HeatmapRenderer.Factory.convertToPublic(coreObject as CoreHeatmapRenderer)!!
            CoreRendererType.SIMPLERENDERER ->
                SimpleRenderer.Factory.convertToPublic(coreObject as CoreSimpleRenderer)!!
            CoreRendererType.UNIQUEVALUERENDERER ->
                UniqueValueRenderer.Factory.convertToPublic(coreObject as CoreUniqueValueRenderer)!!
            CoreRendererType.UNSUPPORTEDRENDERER ->
                UnsupportedRenderer.Factory.convertToPublic(coreObject as CoreUnsupportedRenderer)!!
            else -> null
        }
    }
}
