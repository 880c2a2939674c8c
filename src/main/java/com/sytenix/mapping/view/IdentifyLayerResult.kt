package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIdentifyLayerResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.LayerContent
import com.sytenix.mapping.popup.Popup

class IdentifyLayerResult internal constructor(
  internal val coreIdentifyLayerResult: CoreIdentifyLayerResult) {

  /**
   * Builds public IdentifyLayerResult wrappers around core results handed back from identify
   * calls.
   */
  internal object Factory : WrappingFactory<CoreIdentifyLayerResult, IdentifyLayerResult>(::IdentifyLayerResult)

  /**
   * The error associated with identify operation.
   */
  private var _error: Throwable? = null
  public val error: Throwable?
    get() {
      // Only a non-null error is cached, so a result without an error asks the core object again
      // on every read.
      _error?.let { return it }
      // Converts the core error to its public Throwable form before caching it.
      return coreIdentifyLayerResult.getError()?.convertToPublic()
        .also { _error = it }
    }

  /**
   * A list of geo elements contained in the identify results.
   */
  public val geoElements: List<GeoElement>
    get() = coreIdentifyLayerResult.getGeoElements().convertToPublic()

  /**
   * A boolean value determining whether the transfer limit is exceeded.
   */
  public val isTransferLimitExceeded: Boolean
    get() = coreIdentifyLayerResult.getIsTransferLimitExceeded()

  /**
   * The identified layer.
   */
  private lateinit var _layerContent: LayerContent
  public val layerContent: LayerContent
    get() {
      if (::_layerContent.isInitialized) return _layerContent
      // Converted once and then reused. Throws NullPointerException if the core result has no
      // layer content, or ClassCastException if the wrapper is not a LayerContent.
      _layerContent = coreIdentifyLayerResult.getLayerContent().convertToPublic<Any?>()!! as LayerContent
      return _layerContent
    }

  /**
   * A list of popups contained in the identify results.
   */
  public val popups: List<Popup>
    get() = coreIdentifyLayerResult.getPopups().convertToPublic()

  /**
   * A list of sublayer identify results.
   */
  public val sublayerResults: List<IdentifyLayerResult>
    get() = coreIdentifyLayerResult.getSublayerResults().convertToPublic()
}

/**
 * Returns a core element for `this` [IdentifyLayerResult]
 */
internal val IdentifyLayerResult.coreElementForIdentifyLayerResult
    get() = CoreElement.fromIdentifyLayerResult(coreIdentifyLayerResult)
