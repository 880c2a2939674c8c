package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KML ground overlay.
 */
public class KmlGroundOverlay : KmlNode {

    /**
     * Left unset until the first read or write. A read copies it from the core object, and a write
     * or the public constructor sets it directly.
     */
    private lateinit var _geometry: Geometry

    /**
     * Gets the coordinates of the ground overlay.
     */
    public var geometry: Geometry
        get() {
            // Converts the core geometry only once. Later reads return the same wrapper, and `!!`
            // throws if the conversion gives null.
            if (!::_geometry.isInitialized) {
                _geometry = Geometry.Factory.convertToPublic(coreKmlGroundOverlay.geometry)!!
            }
            return _geometry
        }
        set(value) {
            // Updates the cached wrapper and the core object together, so the getter never returns
            // a geometry that differs from what the core holds.
            _geometry = value
            coreKmlGroundOverlay.geometry = value.coreGeometry
        }

    private var _icon: KmlIcon? = null

    /**
     * Gets the icon used to draw the ground overlay.
     */
    public var icon: KmlIcon?
        get() {
            // Only a non-null result stays cached. While the core icon is null, every read asks
            // the core again.
            return _icon ?: KmlIcon.Factory.convertToPublic(coreKmlGroundOverlay.icon).also {
                _icon = it
            }
        }
        set(value) {
            _icon = value
            coreKmlGroundOverlay.icon = value?.coreKmlIcon
        }

    /**
     * Gets the altitude value for the ground overlay.
     */
    public var altitude: Double
        get() = coreKmlGroundOverlay.altitude
        set(value) {
            coreKmlGroundOverlay.altitude = value
        }

    /**
     * Gets the altitude mode for the ground overlay.
     */
    public var altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlGroundOverlay.altitudeMode)
        set(value) {
            coreKmlGroundOverlay.altitudeMode = value.coreKmlAltitudeMode
        }

    /**
     * Gets the display color for the ground overlay.
     */
    public var color: Color?
        get() = Color.Factory.convertToPublic(coreKmlGroundOverlay.color)
        set(value) {
            coreKmlGroundOverlay.color = value?.coreColor
        }

    /**
     * Gets the draw order of the ground overlay.
     */
    public var drawOrder: Int
        get() = coreKmlGroundOverlay.drawOrder
        set(value) {
            coreKmlGroundOverlay.drawOrder = value
        }

    /**
     * Gets the rotation of the ground overlay.
     */
    public var rotation: Double
        get() = coreKmlGroundOverlay.rotation
        set(value) {
            coreKmlGroundOverlay.rotation = value
        }

    /**
     * The internal core KmlGroundOverlay instance.
     */
    internal val coreKmlGroundOverlay: CoreKMLGroundOverlay

    /**
     * Creates a new instance of KmlGroundOverlay with provided coordinates and icon.
     * @param geometry The coordinates of the ground overlay
     * @param icon The icon for the ground overlay
     */
    public constructor(geometry: Geometry, icon: KmlIcon?) : this(
        CoreKMLGroundOverlay(geometry.coreGeometry, icon?.coreKmlIcon),
        true
    ) {
        // Seeds both caches with the caller's own objects, so reads return them instead of new
        // wrappers.
        _geometry = geometry
        _icon = icon
    }

    /**
     * Creates a new instance of KmlGroundOverlay from the [coreKmlGroundOverlay],
     * registering it in the factory cache when [addToCache] is set.
     */
    internal constructor(coreKmlGroundOverlay: CoreKMLGroundOverlay, addToCache: Boolean) : super(
        coreKmlGroundOverlay
    ) {
        this.coreKmlGroundOverlay = coreKmlGroundOverlay
        // Only registers when asked; with false, this instance stays out of the factory cache.
        if (addToCache) {
            Factory.cache(coreKmlGroundOverlay, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreKMLGroundOverlay, KmlGroundOverlay>(
        ::KmlGroundOverlay
    )
}
