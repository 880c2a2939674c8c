package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreImageAdjustmentLayer

/**
 * A layer formed from image adjustment properties.
 */
public sealed class ImageAdjustmentLayer(
  internal val coreImageAdjustmentLayer: CoreImageAdjustmentLayer
) : Layer(coreImageAdjustmentLayer) {

  /**
   * @property brightness The brightness value of the layer.
   */
  public var brightness: Float
    get() = coreImageAdjustmentLayer.brightness
    set(value) { coreImageAdjustmentLayer.brightness = value }

  /**
   * @property contrast The contrast value of the layer.
   */
  public var contrast: Float
    get() = coreImageAdjustmentLayer.contrast
    set(value) { coreImageAdjustmentLayer.contrast = value }

  /**
   * @property gamma The gamma value of the layer.
   */
  public var gamma: Float
    get() = coreImageAdjustmentLayer.gamma
    set(value) { coreImageAdjustmentLayer.gamma = value }

  /**
   * Returns a copy of the ImageAdjustmentLayer and all of its data.
   */
  override fun clone(): ImageAdjustmentLayer =
    Factory.convertToPublic(coreImageAdjustmentLayer.clone() as CoreImageAdjustmentLayer)!!

  /**
   * It's a specialized version of [ImageAdjustmentLayerFactory] for [ImageAdjustmentLayer].
   */
  public object Factory : ImageAdjustmentLayerFactory()
}
