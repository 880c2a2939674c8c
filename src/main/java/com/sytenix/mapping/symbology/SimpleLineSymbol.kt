package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleLineSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple line symbol for displaying polylines and the outlines of polygons.
 */
public class SimpleLineSymbol internal constructor(
    internal val coreSimpleLineSymbol: CoreSimpleLineSymbol,
    addToCache: Boolean
) : LineSymbol(coreSimpleLineSymbol) {

    /**
     * Registers this wrapper in the factory cache against its core object. The public constructor
     * always passes true, and the internal constructor lets a caller skip registration.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSimpleLineSymbol, this)
        }
    }

    /**
     * Creates a SimpleLineSymbol with the specified line [style], [color], [width], [markerStyle], and [markerPlacement].
     */
    public constructor (
        style: SimpleLineSymbolStyle = SimpleLineSymbolStyle.Solid,
        color: Color = Color.white,
        width: Float = 1.0f,
        markerStyle: SimpleLineSymbolMarkerStyle = SimpleLineSymbolMarkerStyle.None,
        markerPlacement: SimpleLineSymbolMarkerPlacement = SimpleLineSymbolMarkerPlacement.End
    ) : this(
        coreSimpleLineSymbol = CoreSimpleLineSymbol(
            style.coreSimpleLineSymbolStyle,
            color.coreColor,
            width,
            markerStyle.coreSimpleLineSymbolMarkerStyle,
            markerPlacement.coreSimpleLineSymbolMarkerPlacement
        ),
        addToCache = true
    )

    /**
     * The placement of the marker along the line.
     */
    public var markerPlacement: SimpleLineSymbolMarkerPlacement
        get() = SimpleLineSymbolMarkerPlacement.Factory
            .convertToPublic(coreSimpleLineSymbol.markerPlacement)
        set(value) {
            // The wrapper holds no copy of the value. It is written straight to the core symbol,
            // and the getter reads it back and converts it, so a core value the factory cannot map
            // makes the getter throw.
            coreSimpleLineSymbol.markerPlacement = value.coreSimpleLineSymbolMarkerPlacement
        }

    /**
     * The marker style used for enhancing line drawings.
     */
    public var markerStyle: SimpleLineSymbolMarkerStyle
        get() = SimpleLineSymbolMarkerStyle.Factory
            .convertToPublic(coreSimpleLineSymbol.markerStyle)
        set(value) {
            coreSimpleLineSymbol.markerStyle = value.coreSimpleLineSymbolMarkerStyle
        }

    /**
     * The line style of the symbol.
     */
    public var style: SimpleLineSymbolStyle
        get() = SimpleLineSymbolStyle.Factory
            .convertToPublic(coreSimpleLineSymbol.style)
        set(value) {
            coreSimpleLineSymbol.style = value.coreSimpleLineSymbolStyle
        }

    /**
     * Compares two symbol objects and determines if they are equal.
     *
     * @return `true` if the objects are equal, otherwise `false`
     */
    override fun equals(other: Any?): Boolean {
        // Equality is delegated to the wrapped core objects, so two distinct wrappers can compare
        // equal. Any object that is not a SimpleLineSymbol, including null, is unequal.
        return if (other == null || other !is SimpleLineSymbol) {
            false
        } else {
            coreSimpleLineSymbol == other.coreSimpleLineSymbol
        }
    }

    /**
     * Creates a multilayer symbol using the same properties as the simple line symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPolylineSymbol =
        MultilayerPolylineSymbol.Factory
            .convertToPublic(coreSimpleLineSymbol.toMultilayerSymbol())!!

    /**
     * Returns a new copy of this symbol.
     */
    override fun clone(): SimpleLineSymbol =
        Factory.convertToPublic(coreSimpleLineSymbol.clone() as CoreSimpleLineSymbol)!!

    /**
     * clone wraps its core copy through this factory, and the !! at that call site turns a null
     * result into a NullPointerException.
     */
    internal object Factory : WrapperCachingFactory<CoreSimpleLineSymbol, SimpleLineSymbol>(
        ::SimpleLineSymbol
    )
}
