package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbol

/**
 * A MarkerSymbol is the abstract superclass of symbol types used for rendering point data.
 */
public sealed class MarkerSymbol(
    internal val coreMarkerSymbol: CoreMarkerSymbol
) : Symbol(coreMarkerSymbol) {

    /**
     * clone uses this factory, which chooses the picture, simple or text wrapper from the core
     * object's type.
     */
    internal object Factory : MarkerSymbolFactory()

    /**
     * The angle of the symbol graphic in degrees.
     */
    public var angle: Float by coreMarkerSymbol::angle

    /**
     * Indicates whether the symbol should be rendered with the screen as reference or to be aligned
     * relative to a map.
     */
    public var angleAlignment: SymbolAngleAlignment
        get() = SymbolAngleAlignment.Factory.convertToPublic(coreMarkerSymbol.angleAlignment)
        set(value) {
            // The setter stores value.coreSymbolAngleAlignment, and the getter converts the core
            // value back on every read.
            coreMarkerSymbol.angleAlignment = value.coreSymbolAngleAlignment
        }

    /**
     * The leader offset of the x-coordinate, defined in the device-independent pixels.
     */
    public var leaderOffsetX: Float by coreMarkerSymbol::leaderOffsetX

    /**
     * The leader offset of the y-coordinate, defined in the device-independent pixels.
     */
    public var leaderOffsetY: Float by coreMarkerSymbol::leaderOffsetY

    /**
     * The offset of the x-coordinate, defined in the device-independent pixels.
     */
    public var offsetX: Float by coreMarkerSymbol::offsetX

    /**
     * The offset of the y-coordinate, defined in the device-independent pixels.
     */
    public var offsetY: Float by coreMarkerSymbol::offsetY

    /**
     * Compares the [MarkerSymbol] with another object, returning a value of true if they have the
     * same values of all properties or false if otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core objects, so any two MarkerSymbol wrappers, of any
        // subclass, are equal when their core symbols compare equal.
        return when (other) {
            is MarkerSymbol -> coreMarkerSymbol == other.coreMarkerSymbol
            else -> false
        }
    }

    /**
     * Creates a deep copy of this marker symbol.
     *
     * @return a new marker symbol.
     */
    override fun clone(): MarkerSymbol =
        Factory.convertToPublic(coreMarkerSymbol.clone() as CoreMarkerSymbol)!!

}
