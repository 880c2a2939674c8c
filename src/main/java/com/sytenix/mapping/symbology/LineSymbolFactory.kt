package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreLineSymbol
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A [ArcGISFactory] to create instances of type [LineSymbol] or one of its subclasses, from
 * CoreLineSymbol.
 */
internal open class LineSymbolFactory : ArcGISFactory<CoreLineSymbol, LineSymbol>() {

    override fun convertToPublic(coreObject: CoreLineSymbol?): LineSymbol? {
        // A null input or any type other than SIMPLELINESYMBOL gives null, and callers that use !!
        // then throw NullPointerException.
        return when (coreObject?.objectType) {
            CoreSymbolType.SIMPLELINESYMBOL ->
                SimpleLineSymbol.Factory.convertToPublic(coreObject as CoreSimpleLineSymbol)!!
            else -> null
        }
    }
}
