package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleFillSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A flat, uniform colored area used to symbolize areas.
 */
public class SimpleFillSymbol(internal val coreSimpleFillSymbol: CoreSimpleFillSymbol, addToCache: Boolean): FillSymbol(
  coreSimpleFillSymbol
) {

  /**
   * Registers this wrapper in the Factory cache against its core symbol. When addToCache is false,
   * this instance is not registered.
   */
  init {
    if (addToCache) {
      Factory.cache(coreSimpleFillSymbol, this)
    }
  }

  /**
   * Constructs a SimpleFillSymbol with a style, color, and outline.
   */
  public constructor(
    style: SimpleFillSymbolStyle = SimpleFillSymbolStyle.Solid,
    color: Color = Color.white,
    outline: LineSymbol? = null) : this(
    coreSimpleFillSymbol = CoreSimpleFillSymbol(
      style.coreSimpleFillSymbolStyle,
      color.coreColor,
      outline?.coreLineSymbol),
    addToCache = true){
    // Stores the caller's outline object itself, including null. The core symbol only received
    // that outline's core line symbol.
    _outline = outline
  }

  /**
   * The style of the simple fill symbol.
   */
  public var style: SimpleFillSymbolStyle
    get() = SimpleFillSymbolStyle.Factory.convertToPublic(coreSimpleFillSymbol.getStyle())
    set(value) { coreSimpleFillSymbol.setStyle(value.coreSimpleFillSymbolStyle) }

  /**
   * Returns the equalness between this object and another object, which evaluates to true if and only if the other
   * object is a [SimpleFillSymbol] and all properties including geometric operations are the same.
   */
  public override fun equals(other: Any?): Boolean {
    // Anything that is not a SimpleFillSymbol is unequal, null included.
    if ((other == null || other !is SimpleFillSymbol)) return false
    // Equality is decided by the core symbols. Two separate wrappers over equal core symbols are
    // therefore equal.
    return coreSimpleFillSymbol == other.coreSimpleFillSymbol
  }

  /**
   * Converts this simple fill symbol to a multilayer symbol.
   */
  public fun toMultilayerSymbol(): MultilayerPolygonSymbol {
    // The `!!` throws NullPointerException if the factory returns null for the converted core
    // symbol.
    return MultilayerPolygonSymbol.Factory.convertToPublic(coreSimpleFillSymbol.toMultilayerSymbol())!!
  }

  /**
   * Returns a copy of the simple fill symbol with the same values and properties of this symbol.
   */
  override fun clone(): SimpleFillSymbol {
    // The core symbol is cloned first and then wrapped. If the clone is not a
    // CoreSimpleFillSymbol, the cast throws ClassCastException, and a null from the factory throws
    // NullPointerException.
    return Factory.convertToPublic(coreSimpleFillSymbol.clone() as CoreSimpleFillSymbol)!!
  }

  /**
   * An internal Factory to create instances of [SimpleFillSymbol] from a [CoreSimpleFillSymbol].
   */
  internal object Factory: WrapperCachingFactory<CoreSimpleFillSymbol, SimpleFillSymbol>(::SimpleFillSymbol)

}
