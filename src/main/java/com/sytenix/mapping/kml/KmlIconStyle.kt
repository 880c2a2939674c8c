package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML icon style.
 */
public class KmlIconStyle : KmlColorStyle {

    /**
     * Gets the direction in which the icon faces.
     */
    public var heading: Double
        get() = coreKmlIconStyle.heading
        set(value) {
            coreKmlIconStyle.heading = value
        }

    private var _hotSpot: KmlImageCoordinate? = null

    /**
     * Gets the point of the icon that is anchored to the KmlPoint coordinate.
     */
    public var hotSpot: KmlImageCoordinate?
        get() {
            // As with icon, a null hot spot is not cached and is looked up from the core on every
            // read.
            return _hotSpot ?: KmlImageCoordinate.Factory.convertToPublic(coreKmlIconStyle.hotSpot).also {
                _hotSpot = it
            }
        }
        set(value) {
            // The cache and the core are set together so later reads match what was written.
            _hotSpot = value
            coreKmlIconStyle.hotSpot = value?.coreKmlImageCoordinate
        }

    private var _icon: KmlIcon? = null

    /**
     * Gets the icon used to draw the icon style.
     */
    public var icon: KmlIcon?
        get() {
            // Caches the wrapper on first non-null read. A null icon is fetched from the core
            // again each time.
            return _icon ?: KmlIcon.Factory.convertToPublic(coreKmlIconStyle.icon).also {
                _icon = it
            }
        }
        set(value) {
            _icon = value
            coreKmlIconStyle.icon = value?.coreKmlIcon
        }

    /**
     * Gets the scale factor for the icon's graphic.
     */
    public var scale: Double
        get() = coreKmlIconStyle.scale
        set(value) {
            coreKmlIconStyle.scale = value
        }

    /**
     * The internal core KmlIconStyle instance.
     */
    internal val coreKmlIconStyle: CoreKMLIconStyle

    /**
     * Creates a new instance of KmlIconStyle.
     * @param icon The source of the icon
     * @param scale The scale factor for the icon's graphic
     */
    public constructor(icon: KmlIcon? = null, scale: Double = 1.0) : this(
        CoreKMLIconStyle(icon?.coreKmlIcon, scale)
    ) {
        // Only the icon cache is seeded here. The hot spot is still read from the core the first
        // time it is asked for.
        _icon = icon
    }

    /**
     * Creates a new instance of KmlIconStyle from the [coreKmlIconStyle].
     */
    internal constructor(coreKmlIconStyle: CoreKMLIconStyle) : super(
        coreKmlIconStyle
    ) {
        // Keeps the typed core reference next to the one passed to the superclass, so heading,
        // hotSpot, icon and scale can use its members.
        this.coreKmlIconStyle = coreKmlIconStyle
    }

    internal object Factory : WrappingFactory<CoreKMLIconStyle, KmlIconStyle>(
        ::KmlIconStyle
    )
}
