package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreKMLGeometry

/**
 * Wraps a core KML geometry. Equality and hashing go through the core object, so two wrappers of
 * equal core objects are equal.
 */
public open class KmlGeometry internal constructor(internal val coreKmlGeometry: CoreKMLGeometry) {
    /**
     * Keeps the caller's geometry so the getter returns that same instance instead of converting
     * it back from the core object.
     */
    public constructor(
        geometry: Geometry,
        altitudeMode: KmlAltitudeMode,
        isExtruded: Boolean = false,
        isTessellated: Boolean = false
    ) : this(
        CoreKMLGeometry(
            geometry.coreGeometry,
            altitudeMode.coreKmlAltitudeMode,
            isExtruded,
            isTessellated
        )
    ) { _geometry = geometry }

    /**
     * The altitude mode for this geometry.
     */
    public val altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(
            coreKmlGeometry.altitudeMode
        )

    /**
     * The geometry.
     */
    public val geometry: Geometry
        get() {
            // Converted once from the core geometry, unless it was passed in at construction.
            if (!::_geometry.isInitialized) {
                // Throws NullPointerException if the conversion yields null.
                _geometry = Geometry.Factory.convertToPublic(coreKmlGeometry.geometry)!!
            }
            return _geometry
        }

    /**
     * A value indicating whether the geometry should be extruded.
     */
    public val isExtruded: Boolean get() = coreKmlGeometry.isExtruded

    /**
     * A value indicating whether the geometry should be tessellated.
     */
    public val isTessellated: Boolean get() = coreKmlGeometry.isTessellated

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is KmlGeometry) return false
        return coreKmlGeometry == other.coreKmlGeometry
    }

    override fun hashCode(): Int {
        // Uses the core object for the hash, matching equals.
        return coreKmlGeometry.hash().toInt()
    }

    internal object Factory : KmlGeometryFactory()

    /**
     * The object type.
     */
    internal val objectType: KmlGeometryObjectType
        get() = KmlGeometryObjectType.Factory.convertToPublic(coreKmlGeometry.objectType)

    /**
     * Indicates the type of this KML geometry.
     */
    public val type: KmlGeometryType
        get() = KmlGeometryType.Factory.convertToPublic(coreKmlGeometry.type)

    /**
     * Set either by the public constructor or on the first read of geometry.
     */
    private lateinit var _geometry: Geometry
}
