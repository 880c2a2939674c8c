package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement

/**
 * A KML Feature containing Geometry.
 */
public class KmlPlacemark(
    internal val coreKmlPlacemark: CoreKMLPlacemark,
    addToCache: Boolean
) : KmlNode(coreKmlPlacemark), GeoElement {

    // Wrappers are created lazily on first access and then reused.
    private lateinit var _attributes: MutableDictionaryImpl<String, Any?>
    /**
     * Built on first read of kmlGeometries; setting geometry clears its cache.
     */
    private lateinit var _kmlGeometries: MutableListImpl<KmlGeometry>

    init {
        if (addToCache) {
            // Public constructors pass true, so this new wrapper is registered with Factory under
            // its core placemark.
            Factory.cache(coreKmlPlacemark, this)
        }
    }

    /**
     * Construct a KmlPlacemark with empty geometry.
     */
    public constructor() : this(CoreKMLPlacemark(), true)

    /**
     * Construct a KmlPlacemark with geometry.
     *
     * @param geometry the geometry to use
     */
    public constructor(geometry: KmlGeometry) : this(CoreKMLPlacemark(geometry.coreKmlGeometry), true)

    /**
     * Stores the graphic type of the placemark.
     */
    public val graphicType: KmlGraphicType
        get() = KmlGraphicType.Factory.convertToPublic(coreKmlPlacemark.graphicType)

    /**
     * Stores the geometries of the placemark.
     */
    @Deprecated("since 200.6.0. KmlPlacemark.kmlGeometries is deprecated. Use KmlPlacemark.kmlGeometry and KmlMultiGeometry instead.")
    public val kmlGeometries: List<KmlGeometry>
        get() {
            // Converted once; later reads return the same list object.
            if (!::_kmlGeometries.isInitialized) {
                _kmlGeometries = coreKmlPlacemark.geometries.convertToPublic()
            }
            return _kmlGeometries
        }

    /**
     * Gets the single KML Geometry of the placemark, whether it's a normal geometry, or a compound geometry.
     * Compound geometries are of type KmlMultiGeometry.
     */
    public var kmlGeometry: KmlGeometry?
        get() = KmlGeometry.Factory.convertToPublic(coreKmlPlacemark.kmlGeometry)
        set(value) {
            // A null value reaches the core placemark as null.
            coreKmlPlacemark.kmlGeometry = value?.coreKmlGeometry
        }

    /**
     * Stores the attributes map to be associated with the placemark.
     */
    override val attributes: Map<String, Any?>
        get() {
            if (!::_attributes.isInitialized) {
                // Converted once; later reads return the same map object.
                _attributes = coreKmlPlacemark.attributes.convertToPublic()
            }
            return _attributes
        }

    /**
     * Stores the geometry of the placemark.
     */
    override var geometry: Geometry?
        get() = Geometry.Factory.convertToPublic(coreKmlPlacemark.geometry)
        set(value) {
            coreKmlPlacemark.geometry = value?.coreGeometry
            // Only when the list was built. Reading an uninitialized lateinit throws
            // UninitializedPropertyAccessException. A new geometry can leave the cached geometry
            // wrappers stale.
            if (::_kmlGeometries.isInitialized) {
                _kmlGeometries.clearCache()
            }
        }

    /**
     * A caching factory, so a core placemark maps back to its registered wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLPlacemark, KmlPlacemark>(::KmlPlacemark)
}
