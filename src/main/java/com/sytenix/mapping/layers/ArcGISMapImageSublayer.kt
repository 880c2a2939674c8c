package com.sytenix.mapping.layers

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapImageSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer

/**
 * A sublayer of an ArcGISMapImageLayer.
 */
public class ArcGISMapImageSublayer : ArcGISSublayer {

  /**
   * Filled on first read of labelDefinitions and reused afterwards.
   */
  private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

  /**
   * Set by the renderer setter or on first read of the renderer.
   */
  private var _renderer: Renderer? = null

  /**
   * Filled on first read of source and reused afterwards.
   */
  private var _source: SublayerSource? = null

  /**
   * Filled on first read of table and reused afterwards.
   */
  private var _table: ServiceFeatureTable? = null

  internal val coreArcGISMapImageSublayer: CoreArcGISMapImageSublayer

  /**
   * Constructs an ArcGISMapImageSublayer from the sublayer ID and an optional sublayer source.
   */
  public constructor(id: Long, sublayerSource: SublayerSource? = null) : this(
    if (sublayerSource != null) CoreArcGISMapImageSublayer(id,
      sublayerSource.coreSublayerSource) else CoreArcGISMapImageSublayer(id),
    true
  )

  internal constructor(
    coreArcGISMapImageSublayer: CoreArcGISMapImageSublayer,
    addToCache: Boolean,
  ) : super(coreArcGISMapImageSublayer) {
    this.coreArcGISMapImageSublayer = coreArcGISMapImageSublayer
    // Registering this wrapper lets Factory.convertToPublic return it for this core object instead
    // of building a second wrapper.
    if (addToCache) Factory.cache(coreArcGISMapImageSublayer, this)
  }

  /**
   * A copy of this object.
   */
  override fun clone(): ArcGISMapImageSublayer =
    Factory.convertToPublic(coreArcGISMapImageSublayer.clone() as CoreArcGISMapImageSublayer)!!

  /**
   * Whether to include the layer in the map by default.
   */
  public val defaultVisibility: Boolean get() = coreArcGISMapImageSublayer.defaultVisibility

  /**
   * An SQL-like "where" expression used to filter the sublayer's features.
   */
  override var definitionExpression: String
    get() = super.definitionExpression
    set(value) {
      // The base class wraps this same core object, so the inherited getter reads back the value
      // written here.
      coreArcGISMapImageSublayer.definitionExpression = value
    }

  /**
   * The label definitions associated with this Sublayer.
   */
  public val labelDefinitions: List<LabelDefinition>
    get() {
      // The first read converts the core list and keeps it, so later reads return the same wrapper
      // list instead of converting again.
      return _labelDefinitions ?: coreArcGISMapImageSublayer.labelDefinitions
        .convertToPublic<LabelDefinition>().also { _labelDefinitions = it }
    }

  /**
   * Whether to label features in this Sublayer.
   */
  override var labelsEnabled: Boolean
    get() = super.labelsEnabled
    set(value) {
      coreArcGISMapImageSublayer.labelsEnabled = value
    }

  /**
   * The maximum map scale at which to show this Sublayer in a map.
   */
  override var maxScale: Double?
    get() = super.maxScale
    set(value) {
      // null, NaN and negative scales are passed on as 0.0
      coreArcGISMapImageSublayer.maxScale = value?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0
    }

  /**
   * The minimum map scale at which to show this Sublayer in a map.
   */
  override var minScale: Double?
    get() = super.minScale
    set(value) {
      // null, NaN and negative scales are passed on as 0.0
      coreArcGISMapImageSublayer.minScale = value?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0
    }

  /**
   * The name of the map-image sublayer as defined in the service layer.
   */
  override var name: String
    get() = super.name
    set(value) {
      coreArcGISMapImageSublayer.name = value
    }

  /**
   * The layer opacity, from 0.0 (fully transparent) to 1.0 (fully opaque).
   */
  override var opacity: Float
    get() = super.opacity
    set(value) {
      coreArcGISMapImageSublayer.opacity = value
    }

  /**
   * The renderer drawing the sublayer.
   */
  override var renderer: Renderer?
    get() = _renderer ?: coreArcGISMapImageSublayer.renderer.let(Renderer.Factory::convertToPublic)
      .also { _renderer = it }
    set(value) {
      // The wrapper is kept here so the getter returns this same object rather than a new
      // conversion of the core renderer.
      _renderer = value;
      value.also {
        coreArcGISMapImageSublayer.renderer = it?.coreRenderer
      }
    }

  /**
   * Whether the symbols should scale with the map.
   */
  override var scaleSymbols: Boolean
    get() = super.scaleSymbols
    set(value) {
      coreArcGISMapImageSublayer.scaleSymbols = value
    }

  /**
   * The source used by the sublayer to specify the server source.
   */
  public val source: SublayerSource?
    get() = _source ?: coreArcGISMapImageSublayer.source
      .let(SublayerSource.Factory::convertToPublic).also { _source = it }

  /**
   * The feature table associated with this sublayer.
   */
  public val table: ServiceFeatureTable?
    get() = _table ?: coreArcGISMapImageSublayer.table
      .let(ServiceFeatureTable.Factory::convertToPublic).also { _table = it }

  /**
   * Maps each core sublayer to one wrapper; wrappers it builds itself come from the constructor
   * taking a core object and a cache flag.
   */
  internal object Factory : WrapperCachingFactory<CoreArcGISMapImageSublayer, ArcGISMapImageSublayer>(::ArcGISMapImageSublayer)
}
