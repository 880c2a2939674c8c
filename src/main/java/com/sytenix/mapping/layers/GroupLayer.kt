package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGroupLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The public constructor passes true, so a layer built by callers is registered with Factory as
 * soon as it is constructed.
 */
public class GroupLayer internal constructor(
  internal val coreGroupLayer: CoreGroupLayer,
  addToCache: Boolean
) : Layer(coreGroupLayer) {

  /** Constructor for the GroupLayer. */
  public constructor(
    layers: Iterable<Layer> = mutableListOf()
  ) : this(CoreGroupLayer(layers.createCoreVector(CoreElementType.LAYER)), true)

  init {
    if (addToCache) {
      // Registering here means later conversions of this core layer through Factory return this
      // instance rather than a second wrapper.
      Factory.cache(coreGroupLayer, this)
    }
  }

  /**
   * Built on the first read of layers and kept, so every later read returns the same list object.
   */
  private var _layers: MutableListImpl<Layer>? = null

  /** A `MutableList` of layers grouped together. */
  public val layers: MutableList<Layer>
    get() = _layers ?: coreGroupLayer.layers.convertToPublic<Layer>().also {
      // Stored so the core list is converted only once per wrapper.
      _layers = it
    }

  /**
   * True if the group layer's header should be displayed in the legend if and only if this layer
   * is visible in the map view. Any child layers defined as sublayers will still be listed if
   * they are also visible.
   */
  public var showChildrenInLegend: Boolean
    get() = coreGroupLayer.showChildrenInLegend
    set(value) { coreGroupLayer.showChildrenInLegend = value }

  /** The behavior of the group layer with respect to its sublayers' visibility as they appear on the map. */
  public var visibilityMode: GroupVisibilityMode
    get() = GroupVisibilityMode.Factory.convertToPublic(coreGroupLayer.visibilityMode)
    set(value) { coreGroupLayer.visibilityMode = value.coreGroupVisibilityMode }

  /**
   * Gets a deep copy of the group layer. The clone's properties are initialized to be the same as the ones being cloned.
   *
   * @return clone of the group layer.
   */
  override fun clone(): GroupLayer =
    Factory.convertToPublic(coreGroupLayer.clone() as CoreGroupLayer)!!

  /**
   * It's a specialized version of [WrapperCachingFactory] for [GroupLayer]. It ensures that every time we need to
   * convert a [GroupLayer] we get the same instance instead of trying to create multiple instances of the same
   * object.
   */
  internal object Factory : WrapperCachingFactory<CoreGroupLayer, GroupLayer>(::GroupLayer)
}
