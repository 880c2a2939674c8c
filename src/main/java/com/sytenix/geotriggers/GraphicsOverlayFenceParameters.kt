package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.GraphicsOverlay

/**
 * Fence parameters that use the graphics of a [GraphicsOverlay] as the area of interest.
 */
public class GraphicsOverlayFenceParameters(internal val coreGraphicsOverlayFenceParameters: CoreGraphicsOverlayFenceParameters) : FenceParameters(coreGraphicsOverlayFenceParameters) {
  private lateinit var _graphicsOverlay: GraphicsOverlay

  /**
   * Specifies the graphics that define the area of interest to be monitored.
   */
  public val graphicsOverlay: GraphicsOverlay
    get() {
      // The core overlay is wrapped on first read and cached. The `!!` assumes the core object
      // always holds an overlay, so a null there throws here.
      if (!::_graphicsOverlay.isInitialized) {
        _graphicsOverlay = GraphicsOverlay.Factory.convertToPublic(coreGraphicsOverlayFenceParameters.graphicsOverlay)!!
      }
      return _graphicsOverlay
    }

  /**
   * Creates fence parameters from a graphics overlay and an optional buffer distance.
   *
   * @param graphicsOverlay the graphics overlay that defines the area of interest
   * @param bufferDistance the buffer distance applied to the graphics
   */
  public constructor(graphicsOverlay: GraphicsOverlay, bufferDistance: Double = 0.0) : this(CoreGraphicsOverlayFenceParameters(graphicsOverlay.coreGraphicsOverlay, bufferDistance)) {
    // Caching the caller's own overlay makes the getter return that same instance instead of
    // building a new wrapper from the core object.
    _graphicsOverlay = graphicsOverlay
  }

  internal object Factory: WrappingFactory<CoreGraphicsOverlayFenceParameters, GraphicsOverlayFenceParameters>(::GraphicsOverlayFenceParameters)
}
