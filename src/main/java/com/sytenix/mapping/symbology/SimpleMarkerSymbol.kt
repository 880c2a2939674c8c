package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A Symbol that displays as a circle, square, diamond, triangle, X, or cross either flat or in
 * 3D space. A SimpleLineSymbol can be used as the outline as well.
 *
 * @see SimpleLineSymbolStyle
 * @see SimpleRenderer
 * @see SimpleMarkerSymbolStyle
 */
public class SimpleMarkerSymbol(
    internal val coreSimpleMarkerSymbol: CoreSimpleMarkerSymbol, addToCache: Boolean
) : MarkerSymbol(coreSimpleMarkerSymbol) {
  /**
   * Registers this wrapper with the Factory cache for its core symbol only when addToCache is
   * true. The public constructor always passes true.
   */
  init {
    if (addToCache) Factory.cache(coreSimpleMarkerSymbol, this)
  }

  /**
   * Creates a new SimpleMarkerSymbol using the given [style], [color], and [size] in device
   * independent pixels.
   *
   * @param style Marker symbol style
   * @param color The point color
   * @param size A symbol size in device independent pixels
   */
  public constructor(
      style: SimpleMarkerSymbolStyle = SimpleMarkerSymbolStyle.Circle,
      color: Color = Color.white,
      size: Float = 8f
  ) : this(
      CoreSimpleMarkerSymbol(style.coreSimpleMarkerSymbolStyle, color.coreColor, size),
      true
  )

  /**
   * The [Color] to display the symbol marker with.
   */
  public var color: Color
    get() = Color.Factory.convertToPublic(coreSimpleMarkerSymbol.color)!!
    set(value) {
      coreSimpleMarkerSymbol.color = value.coreColor
    }

  /**
   * Holds the outline wrapper that was last set or fetched, so repeated reads return the same
   * SimpleLineSymbol object instead of converting again.
   */
  private var _outline: SimpleLineSymbol? = null

  /**
   * The [SimpleLineSymbol] used to outline the symbol marker.
   */
  public var outline: SimpleLineSymbol?
    get() =
        _outline
            ?: SimpleLineSymbol.Factory.convertToPublic(coreSimpleMarkerSymbol.outline).also {
              // The converted result is kept only when it is non-null. A null result makes the
              // next read query the core symbol again.
              _outline = it
            }
    set(value) {
      // Sets the wrapper and the core outline together, and null clears both. The getter then
      // falls back to the core value.
      _outline = value
      coreSimpleMarkerSymbol.outline = value?.coreSimpleLineSymbol
    }

  /**
   * The size of the symbol in device independent pixels.
   */
  public var size: Float
    get() = coreSimpleMarkerSymbol.size
    set(value) {
      coreSimpleMarkerSymbol.size = value
    }

  /**
   * The [SimpleMarkerSymbolStyle] for the symbol.
   */
  public var style: SimpleMarkerSymbolStyle
    get() = SimpleMarkerSymbolStyle.Factory.convertToPublic(coreSimpleMarkerSymbol.style)
    set(value) {
      coreSimpleMarkerSymbol.style = value.coreSimpleMarkerSymbolStyle
    }

  /**
   * Returns true if the specified [other] object represents this SimpleMarkerSymbol instance.
   */
  override fun equals(other: Any?): Boolean {
    // Two wrappers are equal when they wrap equal core symbols, whatever their Kotlin identity.
    return if (other != null && other is SimpleMarkerSymbol) {
      coreSimpleMarkerSymbol == other.coreSimpleMarkerSymbol
    } else {
      false
    }
  }

  /**
   * Gets a MultilayerPointSymbol equivalent to this SimpleMarkerSymbol.
   */
  public fun toMultilayerSymbol(): MultilayerPointSymbol {
    // The !! throws NullPointerException if the conversion yields null.
    return MultilayerPointSymbol.Factory.convertToPublic(
        coreSimpleMarkerSymbol.toMultilayerSymbol()
    )!!
  }

  /**
   * Returns an in-memory copy of this SimpleMarkerSymbol instance. All the members of the clone are
   * identical to the original.
   */
  override fun clone(): SimpleMarkerSymbol {
    // The core clone is wrapped through Factory, so the copy gets its own wrapper. The !! throws
    // if the conversion yields null.
    return Factory.convertToPublic(coreSimpleMarkerSymbol.clone() as CoreSimpleMarkerSymbol)!!
  }

  internal object Factory :
      WrapperCachingFactory<CoreSimpleMarkerSymbol, SimpleMarkerSymbol>(
          { coreSimpleMarkerSymbol: CoreSimpleMarkerSymbol, addToCache: Boolean ->
            SimpleMarkerSymbol(coreSimpleMarkerSymbol, addToCache)
          }
      )
}
