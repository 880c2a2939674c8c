/*
 * Turns a native symbol object into the matching public Symbol subclass. convertToPublic reads the
 * core object's type tag, casts the object to the core class for that tag and hands it to that
 * subclass's own Factory. A null input or a tag not listed here gives null. Every listed branch
 * asserts a non-null result, so it throws if a subclass factory returns null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreDistanceCompositeSceneSymbol
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.jni.CoreMultilayerMeshSymbol
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.internal.jni.CoreSymbolType
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * We typically don't use an instance of Symbol but a sub-class instead.
 * This factory uses the [CoreSymbol.objectType] to determine which
 * [Symbol] sub-class instance to return.
 */
open class SymbolFactory: ArcGISFactory<CoreSymbol, Symbol>() {

    /**
     * The result is null only for null input or an unlisted type tag; every listed tag either
     * yields a symbol or throws.
     */
    override fun convertToPublic(coreObject: CoreSymbol?): Symbol? {
        // The early return gives null for null input before objectType is read.
        coreObject ?: return null
        // Dispatch goes by the tag the core object reports, not by its Kotlin class; each branch's
        // cast relies on the two agreeing and throws ClassCastException if they differ.
        return when (coreObject.objectType) {
            // Example: a COMPOSITESYMBOL tag casts the object to CoreCompositeSymbol and returns
            // what CompositeSymbol.Factory makes of it; the !! throws if that is null.
            CoreSymbolType.COMPOSITESYMBOL -> CompositeSymbol.Factory.convertToPublic(coreObject as CoreCompositeSymbol)!!
            CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL -> DistanceCompositeSceneSymbol.Factory.convertToPublic(coreObject as CoreDistanceCompositeSceneSymbol)!!
            CoreSymbolType.MODELSCENESYMBOL -> ModelSceneSymbol.Factory.convertToPublic(coreObject as CoreModelSceneSymbol)!!
            CoreSymbolType.MULTILAYERMESHSYMBOL -> MultilayerMeshSymbol.Factory.convertToPublic(coreObject as CoreMultilayerMeshSymbol)!!
            CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPointSymbol)!!
            CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolygonSymbol)!!
            CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol.Factory.convertToPublic(coreObject as CoreMultilayerPolylineSymbol)!!
            CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol.Factory.convertToPublic(coreObject as CorePictureFillSymbol)!!
            CoreSymbolType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol.Factory.convertToPublic(coreObject as CorePictureMarkerSymbol)!!
            CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol.Factory.convertToPublic(coreObject as CoreSimpleFillSymbol)!!
            CoreSymbolType.SIMPLELINESYMBOL -> SimpleLineSymbol.Factory.convertToPublic(coreObject as CoreSimpleLineSymbol)!!
            CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> SimpleMarkerSceneSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSceneSymbol)!!
            CoreSymbolType.SIMPLEMARKERSYMBOL -> SimpleMarkerSymbol.Factory.convertToPublic(coreObject as CoreSimpleMarkerSymbol)!!
            CoreSymbolType.TEXTSYMBOL -> TextSymbol.Factory.convertToPublic(coreObject as CoreTextSymbol)!!
            // Unsupported core symbols still map to a public wrapper, so only tags missing from
            // this list reach the null branch.
            CoreSymbolType.UNSUPPORTEDSYMBOL -> UnsupportedSymbol.Factory.convertToPublic(coreObject as CoreUnsupportedSymbol)!!
            else -> null
        }
    }
}
