/*
 * Picks the public wrapper for a native marker scene symbol from its reported symbol type,
 * delegating model and simple marker scene types to their own factories; MarkerSceneSymbol.clone
 * uses it to rewrap copies.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSceneSymbol
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A [ArcGISFactory] to create instances of type [MarkerSceneSymbol] or one of its subclasses, from
 * CoreMarkerSceneSymbol.
 */
internal open class MarkerSceneSymbolFactory : ArcGISFactory<CoreMarkerSceneSymbol, MarkerSceneSymbol>() {

    override fun convertToPublic(coreObject: CoreMarkerSceneSymbol?): MarkerSceneSymbol? {
        // A null input gives a null objectType, which reaches the else branch and returns null, as
        // does any other type.
        return when (coreObject?.objectType) {
            CoreSymbolType.MODELSCENESYMBOL ->
                ModelSceneSymbol.Factory.convertToPublic(coreObject as CoreModelSceneSymbol)!!
            CoreSymbolType.SIMPLEMARKERSCENESYMBOL ->
                SimpleMarkerSceneSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSceneSymbol)!!
            else -> null
        }
    }
}
