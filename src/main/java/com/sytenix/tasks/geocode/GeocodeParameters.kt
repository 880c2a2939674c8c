/*
 * Wraps a core geocode parameters object so callers can set how a geocode search runs and what it
 * returns. Scalar properties read and write straight through to the core object with no local
 * copy, so they always show its current state. Lists and geometry values are converted to public
 * wrappers on first read and kept in private fields. Geometry setters update the field and the
 * core object together.
 */
package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeParameters
import com.sytenix.internal.wrapping.WrappingFactory

public class GeocodeParameters(
    internal val coreGeocodeParameters: CoreGeocodeParameters
) {
    
    /**
     * Builds a new core object for each instance made with no arguments.
     */
    public constructor() : this(CoreGeocodeParameters())
    
    public val categories: List<String>
        get() {
            // The core list is converted only on the first read. Later reads return that same
            // wrapper without asking the core again.
            val cached = _categories
            return if (cached != null) {
                cached
            } else {
                val coreCategories = coreGeocodeParameters.categories
                val publicCategories = coreCategories.convertToPublic<String>()
                _categories = publicCategories
                publicCategories
            }
        }
    
    private var _categories: MutableListImpl<String>? = null
    
    public var countryCode: String
        get() = coreGeocodeParameters.countryCode
        set(value) {
            coreGeocodeParameters.countryCode = value
        }
    
    public var forStorage: Boolean
        get() = coreGeocodeParameters.forStorage
        set(value) {
            coreGeocodeParameters.forStorage = value
        }
    
    public var maxResults: Int
        get() = coreGeocodeParameters.maxResults
        set(value) {
            coreGeocodeParameters.maxResults = value
        }
    
    public var minScore: Double
        get() = coreGeocodeParameters.minScore
        set(value) {
            coreGeocodeParameters.minScore = value
        }
    
    public var outputLanguageCode: String
        get() = coreGeocodeParameters.outputLanguageCode
        set(value) {
            coreGeocodeParameters.outputLanguageCode = value
        }
    
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreGeocodeParameters.outputSpatialReference).also {
            _outputSpatialReference = it
        }
        set(value) {
            // Reading back returns the very object passed in. Setting null clears both the cache
            // and the core value, so the next read converts from the core again.
            _outputSpatialReference = value
            coreGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
        }

    private var _outputSpatialReference: SpatialReference? = null

    public var preferredSearchLocation: Point?
        get() = _preferredSearchLocation ?: Point.Factory.convertToPublic(coreGeocodeParameters.preferredSearchLocation).also {
            _preferredSearchLocation = it
        }
        set(value) {
            _preferredSearchLocation = value
            // As with the spatial reference, the caller's Point becomes the cached value and its
            // core point goes to the core object.
            coreGeocodeParameters.preferredSearchLocation = value?.corePoint
        }

    private var _preferredSearchLocation: Point? = null

    public val resultAttributeNames: List<String>
        get() {
            val cached = _resultAttributeNames
            return if (cached != null) {
                cached
            } else {
                val coreNames = coreGeocodeParameters.resultAttributeNames
                val publicNames = coreNames.convertToPublic<String>()
                _resultAttributeNames = publicNames
                publicNames
            }
        }
    
    private var _resultAttributeNames: MutableListImpl<String>? = null
    
    public var searchArea: Geometry?
        get() = _searchArea ?: Geometry.Factory.convertToPublic(coreGeocodeParameters.searchArea).also {
            _searchArea = it
        }
        set(value) {
            _searchArea = value
            // Any geometry subtype is accepted. The core object receives its core geometry, while
            // the cache keeps the caller's instance.
            coreGeocodeParameters.searchArea = value?.coreGeometry
        }

    private var _searchArea: Geometry? = null

    /**
     * Lets internal code wrap an existing core object through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreGeocodeParameters, GeocodeParameters>(::GeocodeParameters)
}
