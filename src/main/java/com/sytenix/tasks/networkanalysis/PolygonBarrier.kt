package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CorePolygonBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a polygon barrier. A polygon barrier defines an area that is restricted or avoided when
 * the network is traversed.
 */
public class PolygonBarrier internal constructor(internal val corePolygonBarrier: CorePolygonBarrier) {

  /**
   * Creates a [PolygonBarrier].
   */
  public constructor(polygon: Polygon) : this(CorePolygonBarrier(polygon.corePolygon))

  /**
   * The identification number of the barrier.
   */
  public var barrierId: Int
    get() = corePolygonBarrier.barrierId
    set(value) {
      corePolygonBarrier.barrierId = value
    }

  /**
   * Holds the last polygon read or assigned, so repeated reads return the same instance.
   */
  private var _geometry: Polygon? = null
  /**
   * A polygon representing the barrier location.
   */
  public var geometry: Polygon?
    get() = _geometry ?: Polygon.Factory.convertToPublic(corePolygonBarrier.geometry).also {
      // A null conversion result is not kept, so the next read asks the core object again.
      _geometry = it
    }
    set(value) {
      // The cache and the core geometry change together so reads match what the core barrier
      // holds; null clears both.
      _geometry = value
      corePolygonBarrier.geometry = value?.corePolygon
    }

  /**
   * The optional identifying name for the barrier.
   */
  public var name: String
    get() = corePolygonBarrier.name
    set(value) {
      corePolygonBarrier.name = value
    }

  /**
   * The type of barrier. Every barrier has a [BarrierType] that defines how much
   * a route can traverse the barrier.
   */
  public var type: BarrierType
    get() = BarrierType.Factory.convertToPublic(corePolygonBarrier.type)
    set(value) {
      corePolygonBarrier.type = value.coreBarrierType
    }

  /**
   * Clones and returns the deep copy of the current `PolygonBarrier`.
   */
  public fun clone(): PolygonBarrier = Factory.convertToPublic(corePolygonBarrier.clone())!!

  /**
   * Gets the scale factor used by the network solver to adjust the cost of the given
   * cost attribute.
   */
  public fun getScaleFactorForCost(attributeName: String): Double =
    corePolygonBarrier.getScaleFactorForCost(attributeName)

  /**
   * Sets the scale factor used by the network solver to adjust the cost of the given
   * cost attribute.
   */
  public fun setScaleFactorForCost(attributeName: String, scaleFactor: Double) {
    // The factor is stored per cost attribute name, so each attribute keeps its own value.
    corePolygonBarrier.setScaleFactorForCost(attributeName, scaleFactor)
  }

  /**
   * Wraps an existing core barrier, as used by clone to wrap the copied core object.
   */
  internal object Factory :
    WrappingFactory<CorePolygonBarrier, PolygonBarrier>(::PolygonBarrier)
}
