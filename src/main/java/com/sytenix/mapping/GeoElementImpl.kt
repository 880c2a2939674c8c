package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoElement

internal class GeoElementImpl(internal val coreGeoElement: CoreGeoElement) : GeoElement {

    private lateinit var _attributes: MutableDictionaryImpl<String, Any?>

    override val attributes: Map<String, @JvmSuppressWildcards Any?>
        get() {
            // Built on first access and then reused. The dictionary keeps converted values until
            // invalidateAttributes clears them.
            if (!::_attributes.isInitialized) {
                _attributes = coreGeoElement.attributes.convertToPublic()
            }
            return _attributes
        }

    private var _geometry: Geometry? = null

    override val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreGeoElement.geometry).also { _geometry = it }

    /**
     * Reset the [geometry] and [attributes] caches.
     */
    fun invalidateGeometryAndAttributes() {
        // The next read of geometry converts it from the core again.
        _geometry = null
        invalidateAttributes()
    }

    /**
     * Reset the [attributes] cache.
     */
    fun invalidateAttributes() {
        // Before the first access there is no cache to clear. The dictionary object is kept, and
        // only its cached values are dropped.
        if (::_attributes.isInitialized) {
            _attributes.clearCache()
        }
    }
}
