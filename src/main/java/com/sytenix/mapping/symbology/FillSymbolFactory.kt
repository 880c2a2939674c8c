/*
 * Maps a core fill symbol to its public subclass by reading the core object's symbol type and
 * handing it to that subclass's factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbol
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Internal factory used to convert [CoreFillSymbol] to [FillSymbol].
 */
internal open class FillSymbolFactory : ArcGISFactory<CoreFillSymbol, FillSymbol>() {
    /**
     * A null input gives null, and so does any type other than simple or picture fill. For those
     * two types, !! throws if the subclass factory returns null.
     */
    override fun convertToPublic(coreObject: CoreFillSymbol?): FillSymbol? =
        if (coreObject != null) {
            when (coreObject.objectType) {
                CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol.Factory.convertToPublic(coreObject as CoreSimpleFillSymbol)!!
                CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol.Factory.convertToPublic(coreObject as CorePictureFillSymbol)!!
                else -> null
            }
        } else {
            null
        }
}
