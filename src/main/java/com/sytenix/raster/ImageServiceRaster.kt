package com.sytenix.raster

import com.sytenix.arcgisservices.ArcGISImageServiceInfo
import com.sytenix.internal.jni.CoreImageServiceRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An image service raster. This type is used to access a raster resource from an imagery layer.
 *
 * @see [ArcGISImageServiceInfo]
 * @see [MosaicRule]
 */
public class ImageServiceRaster internal constructor(
  internal val coreImageServiceRaster: CoreImageServiceRaster
) : Raster(coreImageServiceRaster) {

  /**
   * Constructs an [ImageServiceRaster] given a [url] to an image service.
   */
  public constructor(url: String) : this(
    CoreImageServiceRaster(url)
  )

  internal object Factory : WrappingFactory<CoreImageServiceRaster, ImageServiceRaster>(
    ::ImageServiceRaster
  )

  /**
   * Caches the converted service info so later reads return the same instance.
   */
  private var _serviceInfo: ArcGISImageServiceInfo? = null

  /**
   * The [ArcGISImageServiceInfo] associated with the [ImageServiceRaster].
   */
  public val serviceInfo: ArcGISImageServiceInfo
    get() = _serviceInfo ?: run {
      ArcGISImageServiceInfo.Factory.convertToPublic(
        coreImageServiceRaster.serviceInfo
      )!!.also {
        _serviceInfo = it
      }
    }

  /**
   * The URL of the image service this image service raster accesses.
   */
  public val url: String?
    get() = coreImageServiceRaster.url

  /**
   * Cached wrapper. The setter also updates it.
   */
  private var _renderingRule: RenderingRule? = null

  /**
   * The rendering rule used to process the service dataset.
   */
  public var renderingRule: RenderingRule?
    get() = _renderingRule ?: run {
      // If the conversion yields null, nothing is cached, and the next read converts again.
      RenderingRule.Factory.convertToPublic(coreImageServiceRaster.renderingRule).also {
        _renderingRule = it
      }
    }
    set(value) {
      // The cache is set first, so the getter returns this same instance. Setting null clears both
      // the cache and the core rule.
      _renderingRule = value
      coreImageServiceRaster.renderingRule = value?.coreRenderingRule
    }

  /**
   * Cached wrapper, handled the same way as the rendering rule.
   */
  private var _mosaicRule: MosaicRule? = null

  /**
   * A [MosaicRule] which controls which of an image service's associated rasters can be accessed
   * by the [ImageServiceRaster] and how they should be mosaicked together.
   */
  public var mosaicRule: MosaicRule?
    get() = _mosaicRule ?: run {
      MosaicRule.Factory.convertToPublic(coreImageServiceRaster.mosaicRule).also {
        _mosaicRule = it
      }
    }
    set(value) {
      // The cache and the core rule are updated together. Null clears both.
      _mosaicRule = value
      coreImageServiceRaster.mosaicRule = value?.coreMosaicRule
    }
}
