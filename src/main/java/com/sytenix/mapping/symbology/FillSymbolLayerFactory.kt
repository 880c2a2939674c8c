/*
 * Wraps a core fill symbol layer in its public type by reading its type tag and routing it to the
 * matching subtype factory, so callers holding the base core type get the most specific public
 * class.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.jni.CoreMaterialFillSymbolLayer
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayerType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The inherited conversion wraps plain fill layers with this FillSymbolLayerImpl constructor
 * reference.
 */
internal open class FillSymbolLayerFactory : WrappingFactory<CoreFillSymbolLayer, FillSymbolLayer>(
    ::FillSymbolLayerImpl
) {
    override fun convertToPublic(coreObject: CoreFillSymbolLayer?): FillSymbolLayer? {
        if (coreObject == null) return null
        return when (coreObject.objectType) {
            CoreSymbolLayerType.FILLSYMBOLLAYER -> super.convertToPublic(coreObject)
            // Subtype branches cast to the core subclass the tag names and assert non-null, since
            // the input was checked above; unlisted tags yield null.
            CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer.Factory.convertToPublic(
                coreObject as CoreHatchFillSymbolLayer
            )!!

            CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER -> MaterialFillSymbolLayer.Factory.convertToPublic(
                coreObject as CoreMaterialFillSymbolLayer
            )!!
            CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer.Factory.convertToPublic(
                coreObject as CorePictureFillSymbolLayer
            )!!
            CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer.Factory.convertToPublic(
                coreObject as CoreSolidFillSymbolLayer
            )!!
            else -> null
        }
    }

}
