package com.sytenix.mapping.layers

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.Item

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.sytenix.internal.jni.CoreElement

/**
 * Represents a single layer. A Layer is a [LayerContent] that can be loaded.
 *
 * This is the base class of all layers and cannot be extended outside of this package.
 */
public sealed class Layer(
  internal val coreLayer: CoreLayer
) : LayerContent, Loadable {

  // the implementation of this interface's methods
  private val loadableImpl = LoadableImplWithCore(coreLayer)

  public abstract fun clone(): Layer

  public companion object {
    /**
     * Converts the core invalid id to an Int.
     */
    internal fun invalidId(): Int = CoreLayer.invalidId().toInt()
  }

  internal object Factory : LayerFactory()

  internal val objectType: LayerType
    get() = LayerType.Factory.convertToPublic(coreLayer.objectType)

  /**
   * Returns the attribution text of the layer.
   */
  public open val attribution: String
    get() = coreLayer.attribution

  /**
   * Returns a description about the layer for display purposes such as in a layer list.
   */
  public var description: String
    get() = coreLayer.description
    set(value) {
      coreLayer.description = value
    }

  internal var _fullExtent: Envelope? = null

  /**
   * Returns the full extent of the layer, or null if it is not known.
   */
  public val fullExtent: Envelope?
    get() {
      // The first non-null envelope is cached, and later reads do not query core again. A null
      // result is not cached, so it is looked up again on the next read.
      return _fullExtent ?: Envelope.Factory.convertToPublic(coreLayer.fullExtent).also {
        _fullExtent = it
      }
    }

  /**
   * Returns the identifier of the layer.
   */
  public var id: String
    get() = coreLayer.id
    set(value) {
      coreLayer.id = value
    }

  /**
   * Returns whether the layer can be used for identify in [GeoView][com.sytenix.mapping.view.GeoView].
   */
  public val isIdentifyEnabled: Boolean
    get() = coreLayer.isIdentifyEnabled

  /**
   * The KmlLayer item constructor presets this so item returns the caller's instance. Otherwise
   * item wraps the core item and caches it on first read.
   */
  internal var _item: Item? = null

  /**
   * The item representing the layer.
   */
  public val item: Item?
    get() = _item ?: Item.Factory.convertToPublic(coreLayer.item).also { _item = it }

  /**
   * The maximum scale at which this layer is visible.
   * Null when there is no maximum scale.
   *
   * Null, NaN and values less than 0.0 will be set to 0.0 and will be interpreted as there being no maximum scale.
   */
  public var maxScale: Double?
    get() {
      val maxScale: Double = coreLayer.maxScale
      // Core uses 0.0 or less, and NaN, to mean no maximum. Both read back as null.
      return if (maxScale.lte(0.0) || maxScale.isNaN()) null else maxScale
    }
    set(value) {
      // Null, NaN and negative values are all stored as 0.0. For example, setting -1.0 stores 0.0,
      // which the getter then returns as null.
      coreLayer.maxScale = if (value == null || value.isNaN() || value < 0) 0.0 else value
    }

  /**
   * The minimum scale at which this layer is visible.
   * Null when there is no minimum scale.
   *
   * Null, NaN and values less than 0.0 will be set to 0.0 and will be interpreted as there being no minimum scale.
   */
  public var minScale: Double?
    get() {
      val minScale: Double = coreLayer.minScale
      return if (minScale.lte(0.0) || minScale.isNaN()) null else minScale
    }
    set(value) {
      // This follows the same rule as maxScale. Setting NaN stores 0.0, so minScale then reads
      // null.
      coreLayer.minScale = if (value == null || value.isNaN() || value < 0) 0.0 else value
    }

  // a holder for the spatialReference property
  private var _spatialReference: SpatialReference? = null

  /**
   * Returns the spatialReference of the layer, null if the spatialReference is not known.
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreLayer.spatialReference).also {
      // This caches like fullExtent. Only a non-null conversion is kept.
      _spatialReference = it
    }

  /** The opacity of the layer.
   */
  public var opacity: Float
    get() = coreLayer.opacity
    set(value) {
      coreLayer.opacity = value
    }

  // The implementation for LayerContent interface methods
  private val layerContentImpl = LayerContentImpl(coreLayer)

  override val name: String
    get() = coreLayer.name

  public open fun setName(value: String) {
    coreLayer.name = value
  }
  override val canChangeVisibility: Boolean
    get() = layerContentImpl.canChangeVisibility

  override var showInLegend: Boolean
    get() = layerContentImpl.showInLegend
    set(value) {
      layerContentImpl.showInLegend = value
    }

  override val subLayerContents: StateFlow<List<LayerContent>>
    get() = layerContentImpl.subLayerContents

  override var isVisible: Boolean
    get() = layerContentImpl.isVisible
    set(value) {
      layerContentImpl.isVisible = value
    }

  override suspend fun fetchLegendInfos(): Result<List<LegendInfo>> =
    layerContentImpl.fetchLegendInfos()

  override fun isVisibleAtScale(scale: Double): Boolean =
    layerContentImpl.isVisibleAtScale(scale)

  /**
   * A [MutableSharedFlow] that notifies collectors of observable changes in this layer's visibility.
   */
  private val _visibilityChanged =
    MutableSharedFlow<Boolean>(extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /**
   * A flow that emits changes in this layer's visibility.
   */
  public val visibilityChanged: SharedFlow<Boolean> = _visibilityChanged.asSharedFlow()

  /**
   * A listener for notifying when the layer's visibility has been changed.
   */
  private val visibilityChangedCallbackListener = CoreVisibilityChangedCallbackListener { isVisible ->
    this._visibilityChanged.tryEmit(isVisible)
  }

  init {
    // This runs after visibilityChangedCallbackListener is initialized, because that property is
    // declared above this block. The unlimited buffer with DROP_OLDEST means tryEmit never
    // suspends the core callback. With no collectors, emitted values are dropped.
    coreLayer.setVisibilityChangedCallback(visibilityChangedCallbackListener)
  }

  override val loadStatus: StateFlow<LoadStatus>
    get() = loadableImpl.loadStatus

  override suspend fun load(): Result<Unit> = loadableImpl.load()

  override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

  override fun cancelLoad() {
    loadableImpl.cancelLoad()
  }

  override fun equals(other: Any?): Boolean {
    // Equality depends only on the core layer, so two wrappers of the same core object are equal.
    return other is Layer && coreLayer == other.coreLayer
  }

  override fun hashCode(): Int {
    // Taken from the core hash so that it stays consistent with equals.
    return coreLayer.hash.toInt()
  }
}

/**
 * Returns the [CoreElement] for a public [Layer] instance.
 *
 */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(coreLayer)
