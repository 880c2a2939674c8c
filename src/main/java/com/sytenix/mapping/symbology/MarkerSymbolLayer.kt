package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer

/**
 * A MarkerSymbolLayer represents the base of a symbol layer which is rendered for marker symbols.
 */
public sealed class MarkerSymbolLayer(
    internal val coreMarkerSymbolLayer: CoreMarkerSymbolLayer
) : SymbolLayer(coreMarkerSymbolLayer) {

    /**
     * Factory to create and initialize MarkerSymbolLayer objects.
     */
    internal object Factory : MarkerSymbolLayerFactory()

    // Filled lazily from the core object on first read.
    private lateinit var _anchor: SymbolAnchor

    /**
     * An anchor position (enumeration).
     */
    public var anchor: SymbolAnchor
        get() {
            // The anchor is read from the core object only on the first get. After that the cached
            // value is returned, so a change made to the core anchor without going through this
            // setter is not seen here.
            if (!this::_anchor.isInitialized) {
                // The `!!` throws if the core anchor has no public mapping.
                _anchor = SymbolAnchor.Factory.convertToPublic(coreMarkerSymbolLayer.anchor)!!
            }
            return _anchor
        }
        set(value) {
            // The cache is updated before the core object, so the getter returns the same instance
            // that was set.
            _anchor = value
            coreMarkerSymbolLayer.anchor = _anchor.coreSymbolAnchor
        }

    /**
     * Heading in degrees.
     * Use this to adjust marker symbols consistently, for example, drawing arrows.
     */
    public var heading: Double
        get() = coreMarkerSymbolLayer.heading
        set(value) {
            coreMarkerSymbolLayer.heading = value
        }

    /**
     * A symbol offset in the horizontal direction in points.
     * Negative values shift symbols to the left.
     * For example, you can adjust the placement of a symbol to properly align with
     * an underlying base map.
     */
    public var offsetX: Double
        get() = coreMarkerSymbolLayer.offsetX
        set(value) {
            coreMarkerSymbolLayer.offsetX = value
        }

    /**
     * A symbol offset in the vertical direction in points.
     * Negative values shift symbols up.
     * For example, you can adjust the placement of a symbol to properly align with
     * an underlying base map.
     */
    public var offsetY: Double
        get() = coreMarkerSymbolLayer.offsetY
        set(value) {
            coreMarkerSymbolLayer.offsetY = value
        }

    /**
     * The maximum size of the symbol layer (in device-independent units).
     */
    public var size: Double
        get() = coreMarkerSymbolLayer.size
        set(value) {
            coreMarkerSymbolLayer.size = value
        }

    /**
     * Creates a deep copy of this MarkerSymbolLayer.
     */
    override fun clone(): MarkerSymbolLayer {
        // The clone goes through the factory, so the copy is wrapped as its concrete subtype and
        // not always as the base type.
        return Factory.convertToPublic(coreMarkerSymbolLayer.clone() as CoreMarkerSymbolLayer)!!
    }
}
