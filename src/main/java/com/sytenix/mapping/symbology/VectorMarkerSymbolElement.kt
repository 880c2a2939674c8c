/*
 * Wraps a core vector marker element that pairs a geometry with a multilayer symbol. Each property
 * getter converts the core value to a public wrapper on first read and caches it in a private
 * backing field. Each setter writes both the cache and the core object so the two stay in step.
 * The public constructor builds the core element from both wrappers and seeds the caches.
 */
package com.sytenix.mapping.symbology

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreVectorMarkerSymbolElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * VectorMarkerSymbolElement defines a geometry and symbol for part of a vector marker element.
 */
public class VectorMarkerSymbolElement internal constructor(
  internal val coreVectorMarkerSymbolElement: CoreVectorMarkerSymbolElement
) {
  /**
   * Cached public geometry; null until it is first read or set.
   */
  private var _geometry: Geometry? = null

  private var _multilayerSymbol: MultilayerSymbol? = null

  /**
   * The geometry to be filled with the symbol.
   */
  public var geometry: Geometry?
    get() = _geometry ?: Geometry.Factory.convertToPublic(coreVectorMarkerSymbolElement.geometry).apply { _geometry = this }
    set(value) {
      // Updating the cache alongside the core object means the next get returns this same instance
      // instead of a new conversion.
      _geometry = value
      coreVectorMarkerSymbolElement.geometry = value?.coreGeometry
    }

  /**
   * The symbol that fills the geometry.
   */
  public var multilayerSymbol: MultilayerSymbol?
    get() = _multilayerSymbol ?: MultilayerSymbol.Factory.convertToPublic(coreVectorMarkerSymbolElement.symbol).apply {
      _multilayerSymbol = this
    }
    set(value) {
      _multilayerSymbol = value
      coreVectorMarkerSymbolElement.symbol = value?.coreMultilayerSymbol
    }

  /**
   * Creates a VectorMarkerSymbolElement.
   */
  public constructor(geometry: Geometry, multilayerSymbol: MultilayerSymbol) : this(
    CoreVectorMarkerSymbolElement(geometry.coreGeometry, multilayerSymbol.coreMultilayerSymbol)) {
    // Seeding the caches lets the getters hand back the caller's own objects without converting
    // from the core element.
    _geometry = geometry
    _multilayerSymbol = multilayerSymbol
  }

  internal object Factory :
    WrappingFactory<CoreVectorMarkerSymbolElement, VectorMarkerSymbolElement>(::VectorMarkerSymbolElement)
}
