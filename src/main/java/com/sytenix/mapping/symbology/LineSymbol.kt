package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineSymbol

/**
 * Base class for symbols that style polyline geometries. It is intended to be subclassed from to
 * give distinct behaviors.
 */
public sealed class LineSymbol(
    internal val coreLineSymbol: CoreLineSymbol
) : Symbol(coreLineSymbol) {

    /**
     * clone goes through this factory, which picks the subclass from the core object's type.
     */
    internal object Factory : LineSymbolFactory()

    /**
     * A property that determines if the line is smoothed (true), or drawn in a zigzag pattern
     * (false).
     */
    public var antiAlias: Boolean by coreLineSymbol::antiAlias

    /**
     * A line color of the line symbol.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreLineSymbol.color)!!
        set(value) {
            // The setter stores only value.coreColor, and the getter builds a Color from the core
            // color on every read.
            coreLineSymbol.color = value.coreColor
        }

    /**
     * A line width of the line symbol.
     */
    public var width: Float by coreLineSymbol::width

    /**
     * Compares the [LineSymbol] with another object, returning a value of true if they have the
     * same values of all properties or false if otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core objects, so two different LineSymbol wrappers are equal
        // when their core symbols compare equal.
        return when (other) {
            is LineSymbol -> coreLineSymbol == other.coreLineSymbol
            else -> false
        }
    }

    /**
     * Creates a deep copy of this line symbol.
     *
     * @return a new line symbol.
     */
    override fun clone(): LineSymbol =
        Factory.convertToPublic(coreLineSymbol.clone() as CoreLineSymbol)!!

}
