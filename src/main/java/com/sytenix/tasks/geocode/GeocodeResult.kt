/*
 * Exposes one geocode result as read-only values taken from a core result object. Score and label
 * are read from the core on every access. Attributes and the point and envelope geometries are
 * converted once and kept in private fields, so repeated reads return the same wrapper objects. A
 * file-level extension turns the result into a core element for internal use.
 */
package com.sytenix.tasks.geocode

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeocodeResult
import com.sytenix.internal.wrapping.WrappingFactory

public class GeocodeResult(
    internal val coreGeocodeResult: CoreGeocodeResult
) {
    
    public val attributes: Map<String, Any> get() {
        // The attribute map is converted on the first read only, and later reads hand back that
        // same map instance.
        val cached = _attributes
        return if (cached != null) {
            cached
        } else {
            val coreAttributes = coreGeocodeResult.attributes
            val publicAttributes = coreAttributes.convertToPublic<String, Any>()
            _attributes = publicAttributes
            publicAttributes
        }
    }
    
    private var _attributes: MutableDictionaryImpl<String, Any>? = null
    
    /**
     * A null conversion is not cached, so a result without this location redoes the conversion on
     * each read.
     */
    public val displayLocation: Point? get() = _displayLocation ?: Point.Factory.convertToPublic(coreGeocodeResult.displayLocation).also {
        _displayLocation = it
    }

    private var _displayLocation: Point? = null

    public val extent: Envelope? get() = _extent ?: Envelope.Factory.convertToPublic(coreGeocodeResult.extent).also {
        _extent = it
    }

    private var _extent: Envelope? = null

    public val inputLocation: Point? get() = _inputLocation ?: Point.Factory.convertToPublic(coreGeocodeResult.inputLocation).also {
        _inputLocation = it
    }

    private var _inputLocation: Point? = null

    public val label: String
        get() = coreGeocodeResult.label
    
    public val routeLocation: Point? get() = _routeLocation ?: Point.Factory.convertToPublic(coreGeocodeResult.routeLocation).also {
        _routeLocation = it
    }

    private var _routeLocation: Point? = null

    public val score: Double
        get() = coreGeocodeResult.score

    internal object Factory : WrappingFactory<CoreGeocodeResult, GeocodeResult>(::GeocodeResult)
}

/**
 * Each read builds a new core element from the wrapped core result, and nothing is cached here.
 */
internal val GeocodeResult.coreElementForGeocodeResult: CoreElement
    get() = CoreElement.fromGeocodeResult(coreGeocodeResult)
