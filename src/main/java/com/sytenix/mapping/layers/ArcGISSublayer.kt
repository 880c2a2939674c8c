package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * A base class for implementing a typical layer in a map service.
 */
public sealed class ArcGISSublayer(
  internal val coreArcGISSublayer: CoreArcGISSublayer
) : LayerContent by LayerContentImpl(coreArcGISSublayer), Loadable by LoadableImplWithCore(
  coreArcGISSublayer
), PopupSource by PopupSourceImpl(coreArcGISSublayer) {

  /**
   * The unique identifier assigned to the sublayer by the service on which it is
   * defined. Unique for a given service but might not be globally unique.
   */
  public val id: Long
    get() = coreArcGISSublayer.id

  /** The type of the sublayer. */
  internal val objectType: ArcGISSublayerType
    get() = ArcGISSublayerType.Factory.convertToPublic(coreArcGISSublayer.objectType)

  /**
   * Caches the converted wrapper so repeated reads return the same object. A null conversion is
   * stored as null, so the `?:` falls through and the conversion runs again on the next read.
   */
  private var _mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo? = null

  /**
   * The service information regarding the ArcGISMapService sublayer.
   */
  public val mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo?
    get() = _mapServiceSublayerInfo ?: ArcGISMapServiceSublayerInfo.Factory.convertToPublic(
      coreArcGISSublayer.mapServiceSublayerInfo
    ).also { _mapServiceSublayerInfo = it }

  /**
   * Built on first read of sublayers, not at construction. After that the same list instance is
   * always returned.
   */
  private lateinit var _sublayers: MutableListImpl<ArcGISSublayer>

  /**
   * The sublayers belonging to the collection of sublayers contained therein, or an empty list
   * if there are no sublayers. If the ArcGISSubLayer does not contain sublayers, an empty list is
   * returned.
   */
  public val sublayers: List<ArcGISSublayer>
    get() {
      // Wrap the core collection only once, so every caller shares one public list rather than
      // getting a fresh wrapper on each read.
      if (!::_sublayers.isInitialized) {
        _sublayers = coreArcGISSublayer.sublayers.convertToPublic()
      }
      return _sublayers
    }

  /**
   * Same caching as the sublayer info: a non-null renderer is converted once and reused, while a
   * null result is converted again on every read.
   */
  private var _renderer: Renderer? = null

  /**
   * The renderer used to draw the sublayer.
   */
  public open val renderer: Renderer?
    get() = _renderer ?: Renderer.Factory.convertToPublic(coreArcGISSublayer.renderer)
      .also { _renderer = it }

  /**
   * Indicates if sublayer labels are to be displayed.
   */
  public open val labelsEnabled: Boolean
    get() = coreArcGISSublayer.labelsEnabled

  /**
   * Indicates whether symbol size should change as the view scale changes or if symbols be a fixed size.
   */
  public open val scaleSymbols: Boolean
    get() = coreArcGISSublayer.scaleSymbols

  /**
   * Defines the opacity of the sublayer, ranging from fully opaque (1.0) to fully transparent (0.0).
   */
  public open val opacity: Float
    get() = coreArcGISSublayer.opacity

  /**
   * Defines an SQL expression used to filter the features shown.
   */
  public open val definitionExpression: String
    get() = coreArcGISSublayer.definitionExpression

  /**
   * The minimum scale at which the sublayer is visible, or null if the scale is zero,
   * negative or not a number.
   */
  public open val minScale: Double?
    get() = if (!coreArcGISSublayer.minScale.lte(0.0) && !coreArcGISSublayer.minScale.isNaN()) coreArcGISSublayer.minScale else null

  /**
   * The maximum scale at which the sublayer is visible, or null if the scale is zero,
   * negative or not a number.
   */
  public open val maxScale: Double?
    get() = if (!coreArcGISSublayer.maxScale.lte(0.0) && !coreArcGISSublayer.maxScale.isNaN()) coreArcGISSublayer.maxScale else null

  /**
   * Creates a clone of the [ArcGISSublayer]
   */
  public abstract fun clone(): ArcGISSublayer


  /**
   * Provides a way to create an instance of the ArcGISSublayer from a
   * [CoreArcGISSublayer].
   */
  public object Factory : ArcGISSublayerFactory()
}
