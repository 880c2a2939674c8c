/*
 * Mirrors the core symbol layer type enum as a sealed class, with one singleton object per core
 * value. Each object keeps the core value it was built from. Factory maps a core value back to its
 * singleton, so converting a public type to core and back gives the same object. A core value with
 * no branch makes conversion throw IllegalArgumentException rather than fall back to Unknown.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayerType

/**
 * The types of symbol layers.
 *
 * @see SymbolLayer
 */
public sealed class SymbolLayerType(internal val coreSymbolLayerType: CoreSymbolLayerType) {

    public object Unknown : SymbolLayerType(CoreSymbolLayerType.UNKNOWN)

    public object FillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.FILLSYMBOLLAYER)

    public object HatchFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.HATCHFILLSYMBOLLAYER)

    public object MarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.MARKERSYMBOLLAYER)

    public object MaterialFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER)

    public object PictureFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER)

    public object PictureMarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER)

    public object SolidFillSymbolLayer : SymbolLayerType(CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER)

    public object SolidStrokeSymbolLayer : SymbolLayerType(CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER)

    public object StrokeSymbolLayer : SymbolLayerType(CoreSymbolLayerType.STROKESYMBOLLAYER)

    /**
     * This object has the same name as the SymbolLayer class in this package. Inside this sealed
     * class the bare name means this object, as in the Factory branch below.
     */
    public object SymbolLayer : SymbolLayerType(CoreSymbolLayerType.SYMBOLLAYER)

    public object VectorMarkerSymbolLayer : SymbolLayerType(CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER)

    internal object Factory {
        /**
         * The else branch covers any core value not listed here. So Unknown is returned only for
         * CoreSymbolLayerType.UNKNOWN itself, never as a fallback.
         */
        fun convertToPublic(coreSymbolLayerType: CoreSymbolLayerType): SymbolLayerType {
            return when (coreSymbolLayerType) {
                CoreSymbolLayerType.UNKNOWN -> Unknown
                CoreSymbolLayerType.FILLSYMBOLLAYER -> FillSymbolLayer
                CoreSymbolLayerType.HATCHFILLSYMBOLLAYER -> HatchFillSymbolLayer
                CoreSymbolLayerType.MARKERSYMBOLLAYER -> MarkerSymbolLayer
                CoreSymbolLayerType.MATERIALFILLSYMBOLLAYER -> MaterialFillSymbolLayer
                CoreSymbolLayerType.PICTUREFILLSYMBOLLAYER -> PictureFillSymbolLayer
                CoreSymbolLayerType.PICTUREMARKERSYMBOLLAYER -> PictureMarkerSymbolLayer
                CoreSymbolLayerType.SOLIDFILLSYMBOLLAYER -> SolidFillSymbolLayer
                CoreSymbolLayerType.SOLIDSTROKESYMBOLLAYER -> SolidStrokeSymbolLayer
                CoreSymbolLayerType.STROKESYMBOLLAYER -> StrokeSymbolLayer
                CoreSymbolLayerType.SYMBOLLAYER -> SymbolLayer
                CoreSymbolLayerType.VECTORMARKERSYMBOLLAYER -> VectorMarkerSymbolLayer
                else -> throw IllegalArgumentException("Could not convert internal CoreSymbolLayerType enum value to public type.")
            }
        }
    }
}
