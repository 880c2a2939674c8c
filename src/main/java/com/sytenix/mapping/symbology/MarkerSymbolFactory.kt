/*
 * Picks the public wrapper for a native marker symbol from its reported symbol type, delegating
 * picture, simple and text marker types to their own factories; MarkerSymbol.clone uses it to
 * rewrap copies.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A [ArcGISFactory] to create instances of type [MarkerSymbol] or one of its subclasses,
 * from CoreMarkerSymbol.
 */
internal open class MarkerSymbolFactory : ArcGISFactory<CoreMarkerSymbol, MarkerSymbol>() {

    override fun convertToPublic(coreObject: CoreMarkerSymbol?): MarkerSymbol? {
        // A null input or an unlisted type returns null, so callers that assert non-null on the
        // result, such as clone, throw in those cases.
        return when (coreObject?.objectType) {
            CoreSymbolType.PICTUREMARKERSYMBOL ->
                PictureMarkerSymbol.Factory.convertToPublic(coreObject as CorePictureMarkerSymbol)!!
            CoreSymbolType.SIMPLEMARKERSYMBOL ->
                SimpleMarkerSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSymbol)!!
            CoreSymbolType.TEXTSYMBOL ->
                TextSymbol.Factory.convertToPublic(coreObject as CoreTextSymbol)!!
            else -> null
        }
    }
}
