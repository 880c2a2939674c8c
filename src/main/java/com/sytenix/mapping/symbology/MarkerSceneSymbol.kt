package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreMarkerSceneSymbol

/**
 * A MarkerSceneSymbol defines the geometry of a marker scene symbol through ModelSceneSymbol or
 * SimpleMarkerSceneSymbol objects.
 *
 * This class is superclass of SimpleMarkerSceneSymbol and ModelSceneSymbol. It is used for filling
 * scene point geometries.
 */
public sealed class MarkerSceneSymbol(
    internal val coreMarkerSceneSymbol: CoreMarkerSceneSymbol
) : Symbol(coreMarkerSceneSymbol) {

    /**
     * clone relies on this factory, so a core type it does not handle makes clone throw through
     * !!.
     */
    internal object Factory : MarkerSceneSymbolFactory()

    /**
     * The anchor position of the scene symbol.
     */
    public var anchorPosition: SceneSymbolAnchorPosition
        get() = SceneSymbolAnchorPosition.Factory.convertToPublic(coreMarkerSceneSymbol.anchorPosition)
        set(value) {
            // The setter writes value.coreSceneSymbolAnchorPosition, and the getter converts the
            // core value again on every read.
            coreMarkerSceneSymbol.anchorPosition = value.coreSceneSymbolAnchorPosition
        }

    /**
     * The color of the symbol geometry. This property's effect depends on the subclass type:
     *
     * - ModelSceneSymbol: The color of the entire model.
     * - SimpleMarkerSceneSymbol: The color that fills the symbol.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMarkerSceneSymbol.color)!!
        set(value) {
            // The setter stores only value.coreColor, and the getter builds a Color from the core
            // color on every read and throws if that conversion gives null.
            coreMarkerSceneSymbol.color = value.coreColor
        }

    /**
     * Depth in meters.
     */
    public var depth: Double by coreMarkerSceneSymbol::depth

    /**
     * Heading angle in degrees.
     */
    public var heading: Float by coreMarkerSceneSymbol::heading

    /**
     * Height in meters.
     */
    public var height: Double by coreMarkerSceneSymbol::height

    /**
     * Pitch angle in degrees.
     */
    public var pitch: Float by coreMarkerSceneSymbol::pitch

    /**
     * Roll angle in degrees.
     */
    public var roll: Float by coreMarkerSceneSymbol::roll

    /**
     * Width in meters.
     */
    public var width: Double by coreMarkerSceneSymbol::width

    /**
     * Creates a deep copy of this marker scene symbol.
     *
     * @return a new marker scene symbol.
     */
    override fun clone(): MarkerSceneSymbol =
        Factory.convertToPublic(coreMarkerSceneSymbol.clone() as CoreMarkerSceneSymbol)!!

}
