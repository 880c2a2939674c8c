/*
 * Picks the public wrapper for a native stroke layer by its object type: solid strokes use the
 * SolidStrokeSymbolLayer factory, plain strokes use the base factory built with a
 * StrokeSymbolLayerImpl lambda, and other types give null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.wrapping.WrappingFactory

internal open class StrokeSymbolLayerFactory : WrappingFactory<CoreStrokeSymbolLayer, StrokeSymbolLayer>({ coreObject -> 
    StrokeSymbolLayerImpl(coreObject) 
}) {
    // A null input returns null.
    override fun convertToPublic(coreObject: CoreStrokeSymbolLayer?): StrokeSymbolLayer? = coreObject?.let {
        when (it.objectType) {
            CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> SolidStrokeSymbolLayer.Factory.convertToPublic(it as CoreSolidStrokeSymbolLayer)!!
            CoreSymbolLayerType.STROKESYMBOLLAYER -> super.convertToPublic(it)
            else -> null
        }
    }
}
