package com.sytenix.analysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * An analysis representing the areas visible from a camera based on the properties of a GeoElement.
 */
public class GeoElementViewshed internal constructor(
    internal val coreGeoElementViewshed: CoreGeoElementViewshed,
    addToCache: Boolean
) : Viewshed(coreGeoElementViewshed) {

    /**
     * Null until the public constructor sets it or the getter first resolves it. After that, the
     * getter always returns this same instance.
     */
    private var _geoElement: GeoElement? = null

    init {
        if (addToCache) {
            // Registers this wrapper against its core object so later lookups can return it
            // instead of building another.
            Factory.cache(coreGeoElementViewshed, this)
        }
    }

    /**
     * Constructs a [GeoElementViewshed] from a geoelement, observing horizontal and vertical angles and with
     * the observer offsets to align the camera with a heading and pitch orientation with respect to the geoelement.
     *
     * @param geoElement An observing GeoElement with appearance properties such as heading and pitch that
     * drive the heading and pitch of the viewshed camera.
     * @param horizontalAngle The horizontal field of view of the viewshed, in degrees.
     * @param verticalAngle The vertical field of view of the viewshed, in degrees.
     * @param headingOffset An angle to add to the geoelement's effective heading.
     * @param pitchOffset An angle to add to the geoelement's effective pitch.
     * @param minDistance The minimum visual range of the viewshed; null, NaN or negative values are passed as 0.0.
     * @param maxDistance The maximum visual range of the viewshed; null, NaN or negative values are passed as 0.0.
     */
    public constructor(
        geoElement: GeoElement,
        horizontalAngle: Double,
        verticalAngle: Double,
        headingOffset: Double,
        pitchOffset: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        CoreGeoElementViewshed(
            geoElement.coreElement,
            horizontalAngle,
            verticalAngle,
            if (minDistance == null || minDistance.isNaN() || minDistance < 0) 0.0 else minDistance,
            if (maxDistance == null || maxDistance.isNaN() || maxDistance < 0) 0.0 else maxDistance,
            headingOffset,
            pitchOffset
        ),
        addToCache = true
    ) {
        // The distances were normalized above: null, NaN or a negative value becomes 0.0, so both
        // -5.0 and null reach the core object as 0.0. The core constructor takes the distances
        // before the heading and pitch offsets, unlike this signature. Keeping the caller's
        // geoElement lets the getter skip conversion.
        this._geoElement = geoElement
    }

    /**
     * The source geoelement of the viewshed analysis.
     */
    public val geoElement: GeoElement
        get() {
            if (_geoElement != null)
                return _geoElement!!
            // Resolves the core geoelement once and stores it. The cast throws if the conversion
            // yields null or a non-GeoElement.
            val coreGeoElement = coreGeoElementViewshed.geoElement
            _geoElement = coreGeoElement.convertToPublic() as GeoElement
            return _geoElement!!
        }

    /**
     * An offset added to the heading derived from the geoelement. Final heading is contained
     * between [0, 360] degrees.
     */
    public var headingOffset: Double
        get() = coreGeoElementViewshed.headingOffset
        set(value) {
            // No range check is done here; the value goes to the core object as given.
            coreGeoElementViewshed.headingOffset = value
        }

    /**
     * The offset in the X-direction from the anchor point of the [GeoElement] to the viewshed's observer.
     */
    public var offsetX: Double
        get() = coreGeoElementViewshed.offsetX
        set(value) {
            coreGeoElementViewshed.offsetX = value
        }

    /**
     * The offset in the Y-direction from the anchor point of the [GeoElement] to the viewshed's observer.
     */
    public var offsetY: Double
        get() = coreGeoElementViewshed.offsetY
        set(value) {
            coreGeoElementViewshed.offsetY = value
        }

    /**
     * The offset in the Z-direction from the anchor point of the [GeoElement] to the viewshed's observer.
     */
    public var offsetZ: Double
        get() = coreGeoElementViewshed.offsetZ
        set(value) {
            coreGeoElementViewshed.offsetZ = value
        }

    /**
     * An offset added to the pitch derived from the geoelement. Final pitch is constrained
     * between [-90, 90] degrees. Pitch values between [-90, 0) degrees indicate down,
     * while [0, 90] degrees indicates up. A pitch of zero indicates horizontal.
     */
    public var pitchOffset: Double
        get() = coreGeoElementViewshed.pitchOffset
        set(value) {
            // Passed to the core object as given; nothing here clamps it to the documented pitch
            // range.
            coreGeoElementViewshed.pitchOffset = value
        }


    /**
     * Supplies the creator the caching factory uses for core objects that have no wrapper yet.
     */
    internal object Factory : WrapperCachingFactory<CoreGeoElementViewshed, GeoElementViewshed>(
        creator = { coreGeoElementViewshed: CoreGeoElementViewshed, addToCache: Boolean -> GeoElementViewshed(coreGeoElementViewshed, addToCache) })
}
