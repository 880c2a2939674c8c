package com.sytenix.mapping.symbology

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A dictionary renderer specifies that a visualization should be created based on the attributes
 * of a geographic feature.
 *
 * To *dictionarize* a map, set a dictionary renderer to the renderer property of any dictionary-enabled
 * feature layer or graphics overlay. Features/graphics that have the necessary dictionary attributes
 * and a supported geometry type—point, polyline, or polygon—will be drawn with dictionary symbols;
 * other features and graphics will be drawn normally.
 *
 * Dictionary renderers can be created programmatically using [DictionaryRenderer] and
 * [DictionarySymbolStyle]. A dictionary renderer is automatically created upon reading a web or mobile map
 * that contains a dictionary renderer.
 *
 * @see [com.sytenix.mapping.layers.FeatureLayer]
 * @see [com.sytenix.mapping.view.GraphicsOverlay]
 */
public class DictionaryRenderer internal constructor(
  internal val coreDictionaryRenderer: CoreDictionaryRenderer,
  addToCache: Boolean
) : Renderer(coreDictionaryRenderer) {
  /**
   * The public constructor passes true, so a newly built core renderer gets this wrapper
   * registered against it in the factory cache.
   */
  init {
    if (addToCache) {
      Factory.cache(coreDictionaryRenderer, this)
    }
  }

  /**
   * Creates a [DictionaryRenderer] with a [DictionarySymbolStyle].
   */
  public constructor(
    dictionarySymbolStyle: DictionarySymbolStyle,
    symbologyFieldOverrides: Map<String, String> = emptyMap(),
    textFieldOverrides: Map<String, String> = emptyMap()
  ) : this(
    CoreDictionaryRenderer(
      dictionarySymbolStyle.coreDictionarySymbolStyle,
      symbologyFieldOverrides.createCoreDictionary(
        CoreElementType.STRING,
        CoreElementType.STRING
      ),
      textFieldOverrides.createCoreDictionary(
        CoreElementType.STRING,
        CoreElementType.STRING
      )
    ),
    true
  ) {
    // Keep the caller's style so the getter returns that instance instead of wrapping the core
    // style again.
    _dictionarySymbolStyle = dictionarySymbolStyle
  }

  /**
   * The dictionary symbol style is used to create symbols from feature attributes.
   */
  public var dictionarySymbolStyle: DictionarySymbolStyle
    get() {
      // On first read, wrap the core style and store it so later reads return the same wrapper.
      // The `!!` throws if the core renderer yields no style.
      return _dictionarySymbolStyle ?: DictionarySymbolStyle.Factory.convertToPublic(
        coreDictionaryRenderer.dictionarySymbolStyle
      )!!.also { _dictionarySymbolStyle = it }
    }
    set(value) {
      // Update the cached wrapper and the core renderer together so the getter and the core never
      // disagree.
      _dictionarySymbolStyle = value
      coreDictionaryRenderer.dictionarySymbolStyle = value.coreDictionarySymbolStyle
    }

  /**
   * Null means the core style has not been wrapped yet.
   */
  private var _dictionarySymbolStyle: DictionarySymbolStyle? = null

  /**
   * The expression used by the renderer to calculate the size scale factor of the symbol.
   *
   * **Note:** This relies on the fact that the bundled definitions of symbols represent a "resting" size. Those
   * elements of the symbol expressed in real world measurements such as meters, feet, miles, etc. and
   * will be scaled to the "true size" of that unit of measure in the current [MapView].
   * For elements expressed in other units such as points (the default for text symbols), an additional
   * scale of 72 dots per inch is assumed to be required to bring those numbers into precise alignment
   * with the real world units. All other elements (text, style elements, etc.) will not be scaled
   * unless this property is set. Generally, this property should be set (or not) based on how
   * much the designer thinks they should be resized when the map is scaled or resized (as best as they
   * can estimate when the symbol is stored).
   *
   * The script is expected to use `$map`, `$sref`, `$view`, `$feature`, `$camera`, and `$display`
   * profiles to access type-specific properties of various map, scene, or display objects that
   * determine the current scale, zoom level, or other property that might be useful to scale a symbol.
   *
   * The result of the script should be the numeric scale to apply to the bundled symbol before
   * it is presented. If the value should not be scaled, the scale can be `nil`. Values less than
   * (or equal to) _0_ will be ignored and the symbol will not be modified, as will any return value
   * not computable as a `Double`.
   *
   * **Note:** Text/points is an inherently fixed size that has a natural 72 points per inch of
   * output. If desired, text can be scaled up/down by scale factor, but not elastically increased
   * or decreased.
   */
  public var scaleExpression: ArcadeExpression?
    get() {
      // A null cache also stands for "no expression". If the core renderer has none, the
      // conversion runs again on every read.
      if (_scaleExpression == null) {
        _scaleExpression = ArcadeExpression.Factory.convertToPublic(coreDictionaryRenderer.scaleExpression)
      }
      return _scaleExpression
    }
    set(value) {
      _scaleExpression = value
      // Setting null clears the expression on the core renderer as well.
      coreDictionaryRenderer.scaleExpression = value?.coreArcadeExpression
    }

  /**
   * Null means either not read yet or no expression set.
   */
  private var _scaleExpression: ArcadeExpression? = null

  /**
   * A set of property overrides for [com.sytenix.mapping.view.Graphic]s and/or
   * [com.sytenix.data.Feature]s.
   *
   * If symbology field overrides are set, then the symbols for the features are derived based on the
   * alternate attribute names specified in this property.
   */
  public val symbologyFieldOverrides: Map<String, String>
    get() {
     // Wrapped once on first read, then reused. It is exposed as a read-only Map even though the
     // backing type is mutable.
     return _symbologyFieldOverrides ?: coreDictionaryRenderer.symbologyFieldOverrides.convertToPublic<String, String>()
       .also { _symbologyFieldOverrides = it }
    }

  private var _symbologyFieldOverrides: MutableDictionaryImpl<String, String>? = null

  /**
   * A set of property overrides for [com.sytenix.mapping.view.Graphic]s and/or
   * [com.sytenix.data.Feature]s.
   *
   * If text field overrides are set, then the textual representations for the features are derived
   * based on the alternate attribute names specified in this property.
   */
  public val textFieldOverrides: Map<String, String>
    get() {
      // Same lazy, wrap-once pattern as the symbology overrides.
      return _textFieldOverrides ?: coreDictionaryRenderer.textFieldOverrides.convertToPublic<String, String>()
        .also { _textFieldOverrides = it }
    }

  private var _textFieldOverrides: MutableDictionaryImpl<String, String>? = null

  /**
   * Only the core renderer is cloned. The clone starts with empty caches and rebuilds its wrappers
   * lazily from its own core.
   */
  public override fun clone(): DictionaryRenderer {
    return Factory.convertToPublic(
      coreDictionaryRenderer.clone() as CoreDictionaryRenderer
    )!!
  }

  /**
   * A factory class for creating a [DictionaryRenderer] instance. This is
   * an internal library class. Use the constructor or [DictionaryRenderer.clone].
   */
  internal object Factory :
    WrapperCachingFactory<CoreDictionaryRenderer, DictionaryRenderer>(::DictionaryRenderer)
}
