package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLLabelStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML label style.
 */
public class KmlLabelStyle : KmlColorStyle {

    /**
     * Gets the scale factor for the label.
     */
    public var scale: Double
        get() = coreKmlLabelStyle.scale
        set(value) {
            // Written straight to the core with no range check.
            coreKmlLabelStyle.scale = value
        }

    /**
     * The internal core KmlLabelStyle instance.
     */
    internal val coreKmlLabelStyle: CoreKMLLabelStyle

    /**
     * Creates a new instance of KmlLabelStyle.
     * @param labelColor Color of the label
     * @param scale The scale factor for the label
     */
    public constructor(labelColor: Color = Color.white, scale: Double = 1.0) : this(
        CoreKMLLabelStyle(labelColor.coreColor, scale)
    )

    /**
     * Creates a new instance of KmlLabelStyle from the [core].
     */
    internal constructor(core: CoreKMLLabelStyle) : super(
        core
    ) {
        // Keeps the typed core reference next to the one passed to the superclass so scale can
        // reach its members.
        this.coreKmlLabelStyle = core
    }

    internal object Factory : WrappingFactory<CoreKMLLabelStyle, KmlLabelStyle>(
        ::KmlLabelStyle
    )
}
