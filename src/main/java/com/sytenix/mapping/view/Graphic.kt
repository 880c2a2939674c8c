package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphic
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.symbology.Symbol

/**
 * A [GeoElement] for display in a [GraphicsOverlay].
 *
 * A graphic holds its [Geometry], attributes and [Symbol] directly rather than through an
 * underlying layer or table.
 *
 * For example, the following code snippet creates a graphic with a marker symbol at a given
 * point and adds it to a graphics overlay:
 *
 * ```
 * // create red diamond marker symbol
 * SimpleMarkerSymbol markerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbolStyle.DIAMOND, Color.red, 10);
 * // create point from a given x, y, and spatial reference
 * Point point = new Point(x, y, SpatialReference.Factory.create(4326));
 * // create a graphic from the symbol and point above
 * Graphic graphic = new Graphic(point, markerSymbol);
 * // add the graphic to the overlay
 * graphicsOverlay.getGraphics().add(graphic);
 * ```
 */
public class Graphic internal constructor(
    internal val coreGraphic: CoreGraphic,
    addToCache: Boolean
) : GeoElement {

    /**
     * Wrapper caches filled on first read. Setters write both the cache and the core object, so a
     * later read returns the same instance the caller assigned.
     */
    private var _geometry: Geometry? = null
    private var _symbol: Symbol? = null
    private var _attributes: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Registers this wrapper against coreGraphic in Factory's cache. Both public constructors pass
     * true; the factory passes its own flag when it builds a wrapper for an existing core graphic.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGraphic, this)
        }
    }

    /**
     * Attributes are copied into a core dictionary with string keys and variant values. An empty
     * map gives an empty dictionary.
     */
    public constructor(
        geometry: Geometry? = null,
        attributes: Map<String, Any> = emptyMap(),
        symbol: Symbol? = null
    ) : this(
        coreGraphic = CoreGraphic(
            geometry?.coreGeometry,
            attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
            symbol?.coreSymbol
        ),
        addToCache = true
    ) {
        // Keeps the caller's symbol so the symbol getter returns this exact object instead of
        // converting it back from the core graphic.
        _symbol = symbol
    }

    public constructor(geometry: Geometry?, symbol: Symbol?) : this(
        coreGraphic = CoreGraphic(
            geometry?.coreGeometry,
            symbol?.coreSymbol
        ),
        addToCache = true
    ) {
        _symbol = symbol
    }

    /**
     * The [GraphicsOverlay] that owns the graphic.
     */
    public val graphicsOverlay: GraphicsOverlay?
        get() = GraphicsOverlay.Factory.convertToPublic(coreGraphic.graphicsOverlay)

    /**
     * Indicates whether the graphic is selected.
     */
    public var isSelected: Boolean
        get() = coreGraphic.isSelected
        set(value) {
            coreGraphic.isSelected = value
        }

    /**
     * Indicates whether the graphic is visible.
     */
    public var isVisible: Boolean
        get() = coreGraphic.isVisible
        set(value) {
            coreGraphic.isVisible = value
        }

    /**
     * The symbol used to display the graphic.
     */
    public var symbol: Symbol?
        get() {
            // A null core symbol leaves _symbol null, so every read converts again until a symbol
            // exists.
            if(_symbol != null){
                return _symbol
            }
            _symbol = Symbol.Factory.convertToPublic(coreGraphic.symbol)
            return _symbol
        }
        set(value) {
            // Null clears the symbol on both the cache and the core graphic.
            _symbol = value
            coreGraphic.symbol = value?.coreSymbol
        }

    /**
     * An integer property that can be used to control the stacking order of graphics in an overlay.
     */
    public var zIndex: Int
        get() = coreGraphic.zIndex
        set(value) {
            coreGraphic.zIndex = value
        }

/**
 * The dictionary of name (key) and value (value) pairs that describe the attributes of the
 * graphic.
 */
override val attributes: MutableMap<String, Any?>
    get() {
        //return from memory if there
        if (_attributes != null) {
            // The same mutable map is returned on every call after the first conversion.
            return _attributes!!
        }

        //convert from core type and save
        val core = coreGraphic.attributes
        // The returned map is mutable: callers add, change and remove attributes through it.
        _attributes = core.convertToPublic()
        return _attributes!!
    }

/**
 * The graphic's [Geometry].
 */
override var geometry: Geometry?
    get() {
        // If the conversion yields null, nothing is cached and the next read converts again.
        _geometry = _geometry ?: Geometry.Factory.convertToPublic(coreGraphic.geometry)
        return _geometry
    }
    set(value) {
        _geometry = value
        coreGraphic.geometry = value?.coreGeometry
    }

    /**
     * Sets the core geometry from raw coordinates without building a Geometry wrapper. A null
     * spatial reference is passed to the core as null.
     */
    internal fun setPointGeometry(
        x: Double, y: Double, z: Double, m: Double, hasZ: Boolean, hasM: Boolean,
        spatialReference: SpatialReference?
    ) {
        _geometry = null
        coreGraphic.setPointGeometry(
            x,
            y,
            z,
            m,
            hasZ,
            hasM,
            spatialReference?.coreSpatialReference
        )
    }

    /**
     * Factory for creating Graphic wrappers.
     *
     * The function signature must be (coreGraphic: CoreGraphic, addToCache: Boolean) -> Graphic
     */
    internal object Factory : WrapperCachingFactory<CoreGraphic, Graphic>(::Graphic)
}
