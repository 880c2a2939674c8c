package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDrawingInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.symbology.Renderer

/** Describes how features will be drawn. */
public class DrawingInfo(
  internal val coreDrawingInfo: CoreDrawingInfo
) {
  /** The labelingInfo associated with this feature layer. This property is read-only. */
  public val labelingInfo: List<LabelingInfo>?
    get() = coreDrawingInfo.labelingInfo.convertToPublic()

  // Converted once on first access and then reused.
  private var _renderer: Renderer? = null

  /**
   * The renderer describing how this feature layer will be drawn.
   */
  public val renderer: Renderer?
    get() = _renderer ?: run {
      // Only a non-null result is cached. If the core renderer converts to null, the next read
      // converts again. Once cached, later reads return the same object and don't consult
      // coreDrawingInfo.
      Renderer.Factory.convertToPublic(coreDrawingInfo.renderer).also { _renderer = it }
    }

  /**
   * A boolean value indicating if the feature symbols will be scaled when the map is zoomed in.
   */
  public val scaleSymbols: Boolean
    get() = coreDrawingInfo.scaleSymbols

  /**
   * A boolean value indicating if labels should be drawn for this feature layer.
   * True if labels should be drawn; false, otherwise.
   */
  public val showLabels: Boolean
    get() = coreDrawingInfo.showLabels

  /** The transparency of the layer. */
  public val transparency: Double
    get() = coreDrawingInfo.transparency

  /**
   * Wraps a core object through the constructor. Unlike renderer, labelingInfo is converted again
   * on every read.
   */
  internal object Factory : WrappingFactory<CoreDrawingInfo, DrawingInfo>(
    ::DrawingInfo
  )
}
