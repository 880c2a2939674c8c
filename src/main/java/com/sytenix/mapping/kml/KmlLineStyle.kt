package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLLineStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * KML line style for how lines are drawn.
 *
 * @param coreKmlLineStyle the CoreKMLLineStyle to be wrapped.
 */
public class KmlLineStyle
/**
 * Wraps an existing core line style. The Factory uses this to give a core object its public
 * wrapper, and the public constructor builds a new core style and passes it here.
 */
internal constructor(
    internal val coreKmlLineStyle: CoreKMLLineStyle
) : KmlColorStyle(coreKmlLineStyle) {

    /**
     * @param lineColor the rendering color
     * @param width the rendering width
     */
    public constructor(
        lineColor: Color = Color.white,
        width: Double = 1.0
    ) : this(CoreKMLLineStyle(lineColor.coreColor, width))

    /**
     * Gets and sets the rendering width.
     */
    public var width: Double
        get() = coreKmlLineStyle.width
        set(value) {
            // Writes straight to the core object and keeps no copy, so the getter returns whatever
            // width the core holds.
            coreKmlLineStyle.width = value
        }

    /** Factory class to create KmlLineStyle objects. */
    internal object Factory : WrappingFactory<CoreKMLLineStyle, KmlLineStyle>(::KmlLineStyle)
}
