package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CorePolylineBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a polyline barrier. A polyline barrier defines a line that must be avoided when
 * the network is traversed.
 */
public class PolylineBarrier internal constructor(
  internal val corePolylineBarrier: CorePolylineBarrier
) {

  /**
   * Creates a [PolylineBarrier].
   */
  public constructor(polyline: Polyline) : this(CorePolylineBarrier(polyline.corePolyline))

  /**
   * The identification number of the barrier.
   */
  public var barrierId: Int
    get() = corePolylineBarrier.barrierId
    set(value) {
      corePolylineBarrier.barrierId = value
    }

  /**
   * Holds the last polyline read or assigned, so repeated reads return the same instance.
   */
  private var _geometry: Polyline? = null
  /**
   * The line geometry of the barrier.
   */
  public var geometry: Polyline?
    get() = _geometry ?: Polyline.Factory.convertToPublic(corePolylineBarrier.geometry).also {
      // A null conversion result is not kept, so the next read asks the core object again.
      _geometry = it
    }
    set(value) {
      // The cache and the core geometry change together so reads match what the core barrier
      // holds; null clears both.
      _geometry = value
      corePolylineBarrier.geometry = value?.corePolyline
    }

  /**
   * The optional identifying name for the barrier.
   */
  public var name: String
    get() = corePolylineBarrier.name
    set(value) {
      corePolylineBarrier.name = value
    }

  /**
   * The type of barrier. Every barrier has a [BarrierType] that defines how much
   * a route can traverse the barrier.
   */
  public var type: BarrierType
    get() = BarrierType.Factory.convertToPublic(corePolylineBarrier.type)
    set(value) {
      corePolylineBarrier.type = value.coreBarrierType
    }

  /**
   * Clones and returns the deep copy of the current `PolylineBarrier`.
   */
  public fun clone(): PolylineBarrier = Factory.convertToPublic(corePolylineBarrier.clone())!!

  /**
   * Get the scale factor used by the network solver to adjust the cost of the given
   * cost attribute.
   */
  public fun getScaleFactorForCost(attributeName: String): Double =
    corePolylineBarrier.getScaleFactorForCost(attributeName)

  /**
   * Set the scale factor used by the network solver to adjust the cost of the given
   * cost attribute.
   */
  public fun setScaleFactorForCost(attributeName: String, scaleFactor: Double) {
    // The factor is stored per cost attribute name, so each attribute keeps its own value.
    corePolylineBarrier.setScaleFactorForCost(attributeName, scaleFactor)
  }

  /**
   * Wraps an existing core barrier, as used by clone to wrap the copied core object.
   */
  internal object Factory :
    WrappingFactory<CorePolylineBarrier, PolylineBarrier>(::PolylineBarrier)
}
