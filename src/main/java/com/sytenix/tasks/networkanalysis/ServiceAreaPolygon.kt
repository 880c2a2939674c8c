package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CoreServiceAreaPolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A resulting service area polygon.
 */
public class ServiceAreaPolygon {

    /**
     * Stores the core polygon as given. Both impedance cutoffs are read from it on every access.
     */
    public constructor(coreServiceAreaPolygon: CoreServiceAreaPolygon) {
        this.coreServiceAreaPolygon = coreServiceAreaPolygon
    }

    internal val coreServiceAreaPolygon: CoreServiceAreaPolygon

    // Public wrapper of the geometry, created on first access and kept afterwards.
    private lateinit var _geometry: Polygon

    /**
     * The travel time or distance at which this polygon starts.
     */
    public val fromImpedanceCutoff: Double
        get() = coreServiceAreaPolygon.fromImpedanceCutoff

    /**
     * The polygon geometry.
     */
    public val geometry: Polygon
        get() {
            // The geometry is converted once and then kept. The !! throws NullPointerException if
            // the core polygon returns no geometry.
            if (::_geometry.isInitialized) return _geometry
            _geometry = Polygon.Factory.convertToPublic(coreServiceAreaPolygon.geometry)!!
            return _geometry
        }

    /**
     * The travel time or distance at which this polygon ends.
     */
    public val toImpedanceCutoff: Double
        get() = coreServiceAreaPolygon.toImpedanceCutoff

    internal object Factory : WrappingFactory<CoreServiceAreaPolygon, ServiceAreaPolygon>(::ServiceAreaPolygon)
}
