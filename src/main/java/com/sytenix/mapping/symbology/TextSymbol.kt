package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreTextSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A symbol that displays a string such as a representation of a place or use of a facility.
 */
public class TextSymbol internal constructor(
  internal val coreTextSymbol: CoreTextSymbol,
  internalConstructorMarker: Boolean
) : MarkerSymbol(coreTextSymbol) {
  /**
   * Runs after the primary constructor stores coreTextSymbol, so the cache entry always pairs this
   * wrapper with the core object it wraps.
   */
  init {
    // Both public constructors pass true, so each wrapper they create is registered against its
    // new core symbol. When false, this block registers nothing.
    if (internalConstructorMarker) {
      // Lets a later Factory.convertToPublic on the same core object return this instance rather
      // than build a second wrapper. That keeps one wrapper per core symbol when the factory finds
      // a cached entry.
      Factory.cache(coreTextSymbol, this)
    }
  }

  /**
   * The background color of the text symbol.
   */
  public var backgroundColor: Color
    get() = Color.Factory.convertToPublic(coreTextSymbol.backgroundColor)!!
    set(value) { coreTextSymbol.backgroundColor = value.coreColor }

  /**
   * The color of the text.
   */
  public var color: Color
    get() = Color.Factory.convertToPublic(coreTextSymbol.color)!!
    set(value) { coreTextSymbol.color = value.coreColor }

  /**
   * The text decoration applied to the text.
   */
  public var fontDecoration: FontDecoration
    get() = FontDecoration.Factory.convertToPublic(coreTextSymbol.fontDecoration)
    set(value) { coreTextSymbol.fontDecoration = value.coreFontDecoration }

  /**
   * The font family used to render the text.
   */
  public var fontFamily: String
    get() = coreTextSymbol.fontFamily
    set(value) { coreTextSymbol.fontFamily = value }

  /**
   * The style of the text.
   */
  public var fontStyle: FontStyle
    get() = FontStyle.Factory.convertToPublic(coreTextSymbol.fontStyle)
    set(value) { coreTextSymbol.fontStyle = value.coreFontStyle }

  /**
   * The weight of the text.
   */
  public var fontWeight: FontWeight
    get() = FontWeight.Factory.convertToPublic(coreTextSymbol.fontWeight)
    set(value) { coreTextSymbol.fontWeight = value.coreFontWeight }

  /**
   * The halo color of the text, or null for no halo.
   */
  public var haloColor: Color?
    get() = Color.Factory.convertToPublic(coreTextSymbol.haloColor)
    set(value) { coreTextSymbol.haloColor = value?.coreColor }

  /**
   * The width of text halo in DIPs.
   */
  public var haloWidth: Float
    get() = coreTextSymbol.haloWidth
    set(value) { coreTextSymbol.haloWidth = value }

  /**
   * The horizontal alignment applied to the whole block of text with respect to the insertion point
   * of the text symbol.
   */
  public var horizontalAlignment: HorizontalAlignment
    get() = HorizontalAlignment.Factory.convertToPublic(coreTextSymbol.horizontalAlignment)
    set(value) { coreTextSymbol.horizontalAlignment = value.coreHorizontalAlignment }

  /**
   * Indicates whether or not to compensate for character shapes when adjusting the letter spacing, as is often
   * done with script writing systems. When `true`, this allows the font to choose
   * appropriate spacing.
   */
  public var kerningEnabled: Boolean
    get() = coreTextSymbol.kerningEnabled
    set(value) { coreTextSymbol.kerningEnabled = value }

  /**
   * The outline color of the text, or null for no outline.
   */
  public var outlineColor: Color?
    get() = Color.Factory.convertToPublic(coreTextSymbol.outlineColor)
    set(value) { coreTextSymbol.outlineColor = value?.coreColor }

  /**
   * The width of text outline in DIPS.
   */
  public var outlineWidth: Float
    get() = coreTextSymbol.outlineWidth
    set(value) { coreTextSymbol.outlineWidth = value }

  /**
   * The size of the text in DIPs.
   */
  public var size: Float
    get() = coreTextSymbol.size
    set(value) { coreTextSymbol.size = value }

  /**
   * The current text displayed on the text symbol.
   */
  public var text: String
    get() = coreTextSymbol.text
    set(value) { coreTextSymbol.text = value }

  /**
   * The vertical alignment applied to the whole block of text with respect to the insertion point
   * of the text symbol.
   */
  public var verticalAlignment: VerticalAlignment
    get() = VerticalAlignment.Factory.convertToPublic(coreTextSymbol.verticalAlignment)
    set(value) { coreTextSymbol.verticalAlignment = value.coreVerticalAlignment }

  /**
   * Creates a [TextSymbol] with default properties.
   */
  public constructor() : this(CoreTextSymbol(), true)

  /**
   * Creates a [TextSymbol] with the specified values for its properties.
   *
   * @param text     The text for the symbol.
   * @param color    The color of the text.
   * @param size     The size of the text in DIPs.
   * @param horizontalAlignment The horizontal alignment applied to the whole block of text
   * with respect to the insertion point of the text symbol.
   * @param verticalAlignment   The vertical alignment applied to the whole block of text
   * with respect to the insertion point of the text symbol.
   */
  public constructor(
    text: String,
    color: Color,
    size: Float,
    horizontalAlignment: HorizontalAlignment,
    verticalAlignment: VerticalAlignment
  ) : this(
      CoreTextSymbol(
        text,
        color.coreColor,
        size,
        horizontalAlignment.coreHorizontalAlignment,
        verticalAlignment.coreVerticalAlignment
      ),
      true
    )

  /**
   * Returns true if [other] is a TextSymbol whose underlying core symbol equals this one's.
   */
  override fun equals(other: Any?): Boolean {
    // Equality follows the core symbols, not wrapper identity. Two wrappers around equal core
    // symbols compare equal, and any non-TextSymbol, including null, gives false.
    return when (other) {
      is TextSymbol -> this.coreTextSymbol == other.coreTextSymbol
      else -> false
    }
  }

  /**
   * Creates and returns a clone of [TextSymbol].
   */
  override fun clone(): TextSymbol {
    // Clones the core symbol first, then wraps the copy through Factory, so the result wraps a
    // separate core object. The cast throws ClassCastException if the core clone is not a
    // CoreTextSymbol, and the !! throws NullPointerException if conversion yields null.
    return Factory.convertToPublic(coreTextSymbol.clone() as CoreTextSymbol)!!
  }

  /**
   * The constructor reference is the internal two-argument constructor, which takes a core symbol
   * and the marker flag. This lets the factory wrap an existing CoreTextSymbol without building a
   * new one.
   */
  internal object Factory : WrapperCachingFactory<CoreTextSymbol, TextSymbol>(::TextSymbol)
}
