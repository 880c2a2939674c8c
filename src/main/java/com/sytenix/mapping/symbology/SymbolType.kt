package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolType

/**
 * The type of a symbol.
 */
public sealed class SymbolType(internal val coreSymbolType: CoreSymbolType) {

    /**
     * A solid-filled, outline box symbol.
     */
    public object SimpleFillSymbol : SymbolType(CoreSymbolType.SIMPLEFILLSYMBOL)

    /**
     * A line symbol that appears as a solid line, dotted line, etc.
     */
    public object SimpleLineSymbol : SymbolType(CoreSymbolType.SIMPLELINESYMBOL)

    /**
     * A shape or vector object as a symbol.
     */
    public object SimpleMarkerSymbol : SymbolType(CoreSymbolType.SIMPLEMARKERSYMBOL)

    /**
     * A picture as a symbol.
     */
    public object PictureMarkerSymbol : SymbolType(CoreSymbolType.PICTUREMARKERSYMBOL)

    /**
     * A text label as a symbol.
     */
    public object TextSymbol : SymbolType(CoreSymbolType.TEXTSYMBOL)

    /**
     * A symbol used for simple color and size variation for point geometries in 3D scenes.
     */
    public object SimpleMarkerSceneSymbol : SymbolType(CoreSymbolType.SIMPLEMARKERSCENESYMBOL)

    /**
     * A symbol that can be used to display models in 3D scene views.
     */
    public object ModelSceneSymbol : SymbolType(CoreSymbolType.MODELSCENESYMBOL)

    /**
     * An unsupported symbol.
     */
    public object UnsupportedSymbol : SymbolType(CoreSymbolType.UNSUPPORTEDSYMBOL)

    /**
     * A symbol that represents a graphic using more than one symbol overlaid on one another.
     */
    public object CompositeSymbol : SymbolType(CoreSymbolType.COMPOSITESYMBOL)

    /**
     * A picture fill symbol.
     */
    public object PictureFillSymbol : SymbolType(CoreSymbolType.PICTUREFILLSYMBOL)

    /**
     * A symbol that can be used to display multilayer point geometries in 2D.
     * Multilayer symbols enable simultaneous implementation of cartographic and geographic symbols for the same data object.
     */
    public object MultilayerPointSymbol : SymbolType(CoreSymbolType.MULTILAYERPOINTSYMBOL)

    /**
     * A symbol that can be used to display multilayer polyline geometries.
     * Multilayer symbols enable simultaneous implementation of cartographic and geographic symbols for the same data object.
     */
    public object MultilayerPolylineSymbol : SymbolType(CoreSymbolType.MULTILAYERPOLYLINESYMBOL)

    /**
     * A symbol that can be used to display multilayer polygon geometries.
     * Multilayer symbols enable simultaneous implementation of cartographic and geographic symbols for the same data object.
     */
    public object MultilayerPolygonSymbol : SymbolType(CoreSymbolType.MULTILAYERPOLYGONSYMBOL)

    /**
     * A symbol that can be used to display multipatch geometries. This type of symbol can be composed of SceneSymbol,
     * MeshSymbol, and FillSymbol symbol types.
     * Multilayer symbols enable simultaneous implementation of cartographic and geographic symbols for the same data object.
     */
    public object MultilayerMeshSymbol : SymbolType(CoreSymbolType.MULTILAYERMESHSYMBOL)

    /**
     * A symbol used as buffer for distance-dependent display in a SceneView.
     * E.g. this symbol might be used to switch between a 3D model and 2D symbol with distance.
     * When the view is closer than the switchingDistance, the model or symbol is displayed. If it is further
     * away, the 2D symbol is displayed. In this case, SceneSymbol can be assigned to the model representation responsible for 3D models
     * displayed when close, MarkerSymbol can be assigned to the marker representation for distant symbols.
     */
    public object DistanceCompositeSceneSymbol : SymbolType(CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL)

    /**
     * Unknown symbol.
     */
    public object Unknown : SymbolType(CoreSymbolType.UNKNOWN)

    /**
     * Maps each core symbol type to its single public object, so callers can compare results by
     * identity.
     */
    public object Factory {
        /**
         * Every listed core value returns its own singleton. Any value without a branch throws
         * IllegalArgumentException, so a new SymbolType subclass needs a branch here too.
         */
        public fun convertToPublic(coreSymbolType: CoreSymbolType): SymbolType =
            when (coreSymbolType) {
                // Branch order does not change the result, because each branch matches one
                // distinct enum constant. This is why DISTANCECOMPOSITESCENESYMBOL can sit apart
                // from the declaration order below.
                CoreSymbolType.SIMPLEFILLSYMBOL -> SimpleFillSymbol
                CoreSymbolType.SIMPLELINESYMBOL -> SimpleLineSymbol
                CoreSymbolType.SIMPLEMARKERSYMBOL -> SimpleMarkerSymbol
                CoreSymbolType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol
                CoreSymbolType.TEXTSYMBOL -> TextSymbol
                CoreSymbolType.SIMPLEMARKERSCENESYMBOL -> SimpleMarkerSceneSymbol
                CoreSymbolType.MODELSCENESYMBOL -> ModelSceneSymbol
                // Listed before UNSUPPORTEDSYMBOL, unlike the object declarations above. A reorder
                // here is harmless.
                CoreSymbolType.DISTANCECOMPOSITESCENESYMBOL -> DistanceCompositeSceneSymbol
                // UnsupportedSymbol and Unknown are separate results. Neither one reaches the
                // throwing branch.
                CoreSymbolType.UNSUPPORTEDSYMBOL -> UnsupportedSymbol
                CoreSymbolType.COMPOSITESYMBOL -> CompositeSymbol
                CoreSymbolType.PICTUREFILLSYMBOL -> PictureFillSymbol
                CoreSymbolType.MULTILAYERPOINTSYMBOL -> MultilayerPointSymbol
                CoreSymbolType.MULTILAYERPOLYLINESYMBOL -> MultilayerPolylineSymbol
                CoreSymbolType.MULTILAYERPOLYGONSYMBOL -> MultilayerPolygonSymbol
                CoreSymbolType.MULTILAYERMESHSYMBOL -> MultilayerMeshSymbol
                // UNKNOWN is a normal mapping rather than an error. Only core values missing from
                // this list raise the exception.
                CoreSymbolType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreSymbolType enum value to public" +
                    " type.")
            }
    }
}
