package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A vector marker symbol layer defines the look of a vector marker symbol.
 */
public class VectorMarkerSymbolLayer internal constructor(
  internal val coreVectorMarkerSymbolLayer: CoreVectorMarkerSymbolLayer
) : MarkerSymbolLayer(coreVectorMarkerSymbolLayer) {
  /**
   * Converted lazily on first read and then reused, so every read returns the same list. An empty
   * iterable passed to the constructor gives a layer with no elements.
   */
  private var _vectorMarkerSymbolElements: MutableListImpl<VectorMarkerSymbolElement>? = null

  /**
   * Represents the display properties of a layer in a vector marker symbol.
   */
  public val vectorMarkerSymbolElements: List<VectorMarkerSymbolElement>
    get() = _vectorMarkerSymbolElements ?: coreVectorMarkerSymbolLayer.vectorMarkerSymbolElements
      .convertToPublic<VectorMarkerSymbolElement>().apply { _vectorMarkerSymbolElements = this }

  /**
   * Creates a VectorMarkerSymbolLayer with a list of VectorMarkerSymbolElements.
   */
  public constructor(vectorMarkerSymbolElements: Iterable<VectorMarkerSymbolElement> = mutableListOf()) :
            this(CoreVectorMarkerSymbolLayer(
              vectorMarkerSymbolElements.createCoreVector(CoreElementType.VECTORMARKERSYMBOLELEMENT)))

  /**
   * Clones the core layer and wraps the copy through Factory. The cast is needed because the core
   * clone returns a base type.
   */
  override fun clone(): VectorMarkerSymbolLayer {
    return Factory.convertToPublic(coreVectorMarkerSymbolLayer.clone() as CoreVectorMarkerSymbolLayer) as VectorMarkerSymbolLayer
  }

  internal object Factory :
    WrappingFactory<CoreVectorMarkerSymbolLayer, VectorMarkerSymbolLayer>(::VectorMarkerSymbolLayer)
}
