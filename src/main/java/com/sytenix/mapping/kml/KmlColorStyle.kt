package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLColorStyle

/**
 * Holds information about a KML style's color.
 */
public sealed class KmlColorStyle(
    internal val coreKmlColorStyle: CoreKMLColorStyle
) {

    /**
     * The [Color] for this style.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreKmlColorStyle.color)!!
        set(value) { coreKmlColorStyle.color = value.coreColor }

    /**
     * Controls how colors are displayed.
     */
    public var mode: KmlColorMode
        get() = KmlColorMode.convertToPublic(coreKmlColorStyle.colorMode)
        set(value) { coreKmlColorStyle.colorMode = value.coreKmlColorMode }

    /**
     * Not cached; each read asks the core object for its style type again.
     */
    internal val objectType: KmlStyleType
        get() = KmlStyleType.Factory.convertToPublic(coreKmlColorStyle.objectType)

    /**
     * Wrapping goes through KmlColorStyleFactory, which picks the concrete subclass from the core
     * style type.
     */
    public companion object Factory : KmlColorStyleFactory()
}
