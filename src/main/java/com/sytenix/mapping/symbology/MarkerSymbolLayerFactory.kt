package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Factory for creating a [MarkerSymbolLayer] instance.
 * Factories are consulted to create an instance of the appropriate subtype.
 */
internal open class MarkerSymbolLayerFactory internal constructor() :
    WrappingFactory<CoreMarkerSymbolLayer, MarkerSymbolLayer>({ coreObject ->
            MarkerSymbolLayerImpl(
                coreObject
            )
        }) {
    override fun convertToPublic(coreObject: CoreMarkerSymbolLayer?): MarkerSymbolLayer? {
        coreObject ?: return null
        // This dispatches on the core object's runtime type so each layer gets its matching public
        // class. Picture and vector layers are passed to their own factories.
        return when (coreObject.objectType) {
            CoreSymbolLayerType.MARKERSYMBOLLAYER -> {
                // Plain marker layers fall through to the constructor lambda and are wrapped as
                // MarkerSymbolLayerImpl.
                super.convertToPublic(coreObject) // Call base class to instantiate a default *Impl.
            }
            CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> {
                PictureMarkerSymbolLayer.Factory.convertToPublic(coreObject as CorePictureMarkerSymbolLayer)!!
            }
            CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> {
                VectorMarkerSymbolLayer.Factory.convertToPublic(coreObject as CoreVectorMarkerSymbolLayer)!!
            }
            else -> {
                // Any other type gives null, so callers that apply `!!` to the result throw.
                null // Subtype is unknown to the base factory or any subclass which might have called.
            }
        }
    }
}
