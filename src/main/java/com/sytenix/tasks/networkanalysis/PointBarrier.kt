package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CorePointBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a point-based barrier. When solving a route or other network analysis,
 * a point barrier prevents traversal through its location.
 */
public class PointBarrier internal constructor(internal val corePointBarrier: CorePointBarrier) {

  /**
   * Creates a [PointBarrier] from a [Point] geometry.
   *
   * @see geometry
   */
  public constructor(point: Point) : this(CorePointBarrier(point.corePoint))

  /**
   * The identification number of the barrier.
   */
  public var barrierId: Int
    get() = corePointBarrier.barrierId
    set(value) {
      corePointBarrier.barrierId = value
    }

  /**
   * The [CurbApproach] of the barrier.
   *
   * @see [CurbApproach]
   */
  public var curbApproach: CurbApproach
    get() = CurbApproach.Factory.convertToPublic(corePointBarrier.curbApproach)
    set(value) {
      // Curb approach is not cached, so every read converts the core value again.
      corePointBarrier.curbApproach = value.coreCurbApproach
    }

  /**
   * Holds the last point read or assigned, so repeated reads of geometry return the same instance.
   */
  private var _geometry: Point? = null
  /**
   * A barrier point in the network.
   *
   * @see [Point]
   */
  public var geometry: Point?
    get() = _geometry ?: Point.Factory.convertToPublic(corePointBarrier.geometry).also {
      // A null conversion result is not kept, so the next read asks the core object again.
      _geometry = it
    }
    set(value) {
      // The cache is set first and the core geometry second; both must change together or reads
      // would return a point the core barrier no longer holds. Null clears both.
      _geometry = value
      corePointBarrier.geometry = value?.corePoint
    }

  /**
   * The location status of the barrier.
   */
  public val locationStatus: LocationStatus
    get() = LocationStatus.Factory.convertToPublic(corePointBarrier.locationStatus)

  /**
   * The optional identifying name for the barrier.
   */
  public var name: String
    get() = corePointBarrier.name
    set(value) {
      corePointBarrier.name = value
    }

  /**
   * The type of barrier. Every barrier has a [BarrierType] that defines how much
   * a route can travel across the barrier.
   */
  public var type: BarrierType
    get() = BarrierType.Factory.convertToPublic(corePointBarrier.type)
    set(value) {
      corePointBarrier.type = value.coreBarrierType
    }

  /**
   * Clones and returns the deep copy of the current `PointBarrier`.
   */
  public fun clone(): PointBarrier = Factory.convertToPublic(corePointBarrier.clone())!!

  /**
   * Gets the added cost for the given cost attribute.
   */
  public fun getAddedCost(attributeName: String): Double =
    corePointBarrier.getAddedCost(attributeName)

  /**
   * Sets the added cost for the given cost attribute.
   */
  public fun setAddedCost(attributeName: String, addedCost: Double) {
    corePointBarrier.setAddedCost(attributeName, addedCost)
  }

  /**
   * Wraps an existing core barrier, as used by clone to wrap the copied core object.
   */
  internal object Factory : WrappingFactory<CorePointBarrier, PointBarrier>(::PointBarrier)
}
