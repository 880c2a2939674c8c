package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import com.sytenix.mapping.kml.KmlDataset

import kotlinx.coroutines.flow.StateFlow

/**
 * A layer that displays Keyhole Markup Language (KML) data.
 *
 * The layer can be created from a [KmlDataset] or an [Item].
 */
public class KmlLayer(
  internal val coreKmlLayer: CoreKMLLayer,
  addToCache: Boolean
) : Layer(coreKmlLayer), TimeAware {

  /**
   * Creates a [KmlLayer] from an [Item].
   *
   * @param item The [Item] used to create the KML layer.
   */
  public constructor(item: Item) : this(CoreKMLLayer(item.coreItem), true) {
    // Stores the given item so item returns this instance instead of wrapping the core item again.
    _item = item
  }

  /**
   * Creates a [KmlLayer] from a [KmlDataset].
   *
   * @param kmlDataset The [KmlDataset] used to create the KML layer.
   */
  public constructor(kmlDataset: KmlDataset) : this(CoreKMLLayer(kmlDataset.coreKmlDataset), true)

  /**
   * The KML dataset used by this layer.
   */
  public val dataset: KmlDataset by lazy {
    // Lazy, so the core dataset is wrapped once, on first access. The !! makes this throw if the
    // core layer reports no dataset.
    KmlDataset.Factory.convertToPublic(coreKmlLayer.dataset)!!
  }

  init {
    if (addToCache) {
      // Registers this wrapper for its core layer so Factory.convertToPublic returns this same
      // instance. Both public constructors pass true.
      Factory.cache(coreKmlLayer, this)
    }
  }

  /**
   * Clones the KmlLayer.
   */
  override fun clone(): KmlLayer {
    val coreKmlLayer: CoreKMLLayer = coreKmlLayer.clone() as CoreKMLLayer
    // The cloned core object is new, so the factory creates and caches a fresh KmlLayer for it.
    return Factory.convertToPublic(coreKmlLayer)!!
  }


  /**
   * Properties initialize in declaration order, so nothing declared above this line may use
   * timeAwareImpl during construction.
   */
  private val timeAwareImpl = TimeAwareImpl(coreKmlLayer)

  override val fullTimeExtent: StateFlow<TimeExtent>
    get() = timeAwareImpl.fullTimeExtent

  /**
   * Whether the layer supports filtering by time.
   */
  override val supportsTimeFiltering: Boolean
    get() = timeAwareImpl.supportsTimeFiltering

  /**
   * The interval duration and units (e.g. hours, days, weeks)
   * specifying the time interval between time slices.
   */
  override val timeInterval: TimeValue
    get() = timeAwareImpl.timeInterval

  /**
   * The current offset for time data.
   */
  override var timeOffset: TimeValue?
    get() = timeAwareImpl.timeOffset
    set(timeValue) {
      timeAwareImpl.timeOffset = timeValue
    }

  /**
   * When true, time filtering is enabled.
   */
  override var isTimeFilteringEnabled: Boolean
    get() = timeAwareImpl.isTimeFilteringEnabled
    set(value) {
      timeAwareImpl.isTimeFilteringEnabled = value
    }

  internal object Factory : WrapperCachingFactory<CoreKMLLayer, KmlLayer>(::KmlLayer)
}
