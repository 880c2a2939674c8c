package com.sytenix.mapping.layers

import kotlinx.coroutines.flow.StateFlow

/**
 * Content of a layer, which may contain sublayer contents.
 */
public interface LayerContent {

  /**
   * The name of the layer content.
   */
  public val name: String

  /**
   * Returns a flow of the sublayer contents of this layer content.
   */
  public val subLayerContents: StateFlow<List<LayerContent>>

  /**
   * The visibility of this layer content. Setting to false makes it hidden in the view/map.
   */
  public var isVisible: Boolean

  /**
   * Returns true if [isVisible] can be set.
   */
  public val canChangeVisibility: Boolean

  /**
   * Defines whether the layer should be included in the legend.
   */
  public var showInLegend: Boolean

  /**
   * Returns true if this layer content would be visible at the specified [scale].
   *
   * @param scale The scale of the view/map.
   */
  public fun isVisibleAtScale(scale: Double): Boolean

  /**
   * Fetches the legend information of this layer content.
   *
   * @return a list of [LegendInfo]
   */
  public suspend fun fetchLegendInfos(): Result<List<LegendInfo>>
}
